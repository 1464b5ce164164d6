/*
 * Supplies one actor type's frame sequences and its random string lookups to ActorAbstract. Each
 * animation method maps a Direction either to a frame sequence for animateFrames or to a single
 * frame for knockFacing. The walk cycle uses indices 0–19 in four blocks of five. In the
 * walk-in-place animation, only the DOWN direction animates. The string getters build strings
 * through EffectHelper.joinWithType from a fixed prefix, TYPE, a suffix and a randomly drawn
 * variant.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.battle.effect.EffectHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class Man03Actor 
	extends ActorAbstract 
{
	/**
	 * Shared by getActorType and every joinWithType call below.
	 */
	public static final ActorType TYPE = ActorType.MAN_03;	
	
	@Override
    public final void playIdleAnimation(final Direction direction, final boolean fastMove)
    {
    	// For DOWN, LEFT and RIGHT, frame pairs come with matching duration pairs, so frames 20,
    	// 23 and 25 get 1500 and the second frame gets 150. UP uses the single frame 22.
    	switch(direction){
        case DOWN: animateFrames(new long[]{1500, 150}, new int[]{20, 21}); break;	//faceDown
        case UP:  knockFacing(22); break; //faceup
        case LEFT: animateFrames(new long[]{1500, 150}, new int[]{23, 24}); break;	//faceleft
    	case RIGHT: animateFrames(new long[]{1500, 150}, new int[]{25, 26}); break;	//faceRight
    	}
    }

	@Override
	public final void playStandAnimation(final Direction direction)  {
		// Each direction owns three frames played as a, b, c, a, c, b. For example, UP uses 30,
		// 31, 32, 30, 32, 31, with UP's frames 30–32 sitting between DOWN's 27–29 and LEFT's
		// 33–35.
		switch(direction){
        case DOWN: animateFrames(250L, new int[]{27, 28, 29, 27, 29, 28}, Integer.MAX_VALUE, null); break;	//faceDown
        case UP: animateFrames(250L, new int[]{30, 31, 32, 30, 32, 31}, Integer.MAX_VALUE, null); break; //faceup
        case LEFT: animateFrames(250L, new int[]{33, 34, 35, 33, 35, 34}, Integer.MAX_VALUE, null); break;	//faceleft
    	case RIGHT: animateFrames(250L, new int[]{36, 37, 38, 36, 38, 37}, Integer.MAX_VALUE, null); break;	//faceRight
    	}
    }

	@Override
	public final void playWalkAnimation(final Direction direction, final int frame)
    {
        // frame is ignored. DOWN alternates 39 and 40, while the other directions each show one
        // fixed frame, 41 to 43.
        switch(direction)
        {
        case DOWN: animateFrames(250L, new int[]{39, 40}, Integer.MAX_VALUE, null); break;
        case UP: knockFacing(41); break;
        case LEFT: knockFacing(42); break;
        case RIGHT: knockFacing(43); break;        
        }        
    }

	@Override
	public final int getWalkFrames() {
		// Returns 0, and getStandFrame returns Integer.MIN_VALUE; this class reads neither.
		return 0;
	}
	
	@Override
    public final ActorType getActorType() {
    	return TYPE;
    }
    
    @Override
    public final int getStandFrame() {
    	return Integer.MIN_VALUE;
    }
    
    @Override
    public final void animateWalk(final Direction direction, final long moveTime)    {
        // moveTime is the one duration argument. Each direction's block of five plays forward and
        // back, e.g. LEFT gives 10,11,12,13,14,13,12,11.
        switch(direction)
        {
        case DOWN: animateFrames(moveTime, new int[]{0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null); break;
        case UP: animateFrames(moveTime, new int[]{5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null); break;
        case LEFT: animateFrames(moveTime, new int[]{10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null); break;
        case RIGHT: animateFrames(moveTime, new int[]{15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null); break;

        }        
    }
    
    @Override
    public final Color getTintColor() {
    	return CommonUtils.getDefaultColor();
    }
    
    @Override
	public final String getIdleAnimation() {
		// The variant comes from CommonUtils.randomInt(1, 4), so the same call can give different
		// strings.
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail", CommonUtils.randomInt(1, 4));
	}
    
    @Override
	public final String getWalkAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail_response", CommonUtils.randomInt(1, 4));
	}
    
    @Override
    public final String getTalkAnimation(final boolean first) {
        if(first) {
        	// first selects "_reject_first" over "_reject".
        	return EffectHelper.joinWithType("actor_haggle_", TYPE, "_reject_first", CommonUtils.randomInt(1, 4));
        }
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_reject", CommonUtils.randomInt(1, 4));
    }
    
    @Override
    public final String getSitAnimation() {
        final int variant = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_start", variant);
    }
    
    
    @Override
    public final String getSpeechText(final boolean fastMove)    {
        
        // The parameter, not the inherited fastMove field, picks "_success_first" or "_success".
        if (fastMove)
        {
            return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_first", CommonUtils.randomInt(1, 4));
        }
        else
        {
            return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success", CommonUtils.randomInt(1, 4));
        }
    }

	@Override
	public final String getNameText() {
		// The only getter here that uses randomInt(1, 5) instead of (1, 4).
		final int variant = CommonUtils.randomInt(1, 5);
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_response", variant);
	}
	
	/**
	 * Passes every argument straight to ActorAbstract.
	 */
	public Man03Actor(float x, float y, TiledTextureRegion keeperTexture, TiledTextureRegion shadowTexture, boolean fastMove, SceneType parentSceneType, SceneContext parentSceneContext, float z, float tilt) {
		super(x, y, keeperTexture, shadowTexture, fastMove, parentSceneType, parentSceneContext, z, tilt);
	}
}
