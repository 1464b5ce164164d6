/*
 * Drives one actor type's sprite animations and its string lookups. Each play or animate method
 * switches on a Direction and passes a fixed frame sequence to animateFrames, or a single frame to
 * knockFacing, both inherited from ActorAbstract. Walk frames fill indices 0–19 in four blocks of
 * five (down, up, left, right). Idle, stand and walk-in-place frames sit above those blocks. The
 * string getters combine a prefix, TYPE, a suffix and a random variant through
 * EffectHelper.joinWithType, so repeated calls can return different strings.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.battle.effect.EffectHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class Man02Actor 
	extends ActorAbstract 
{
	/**
	 * getActorType returns this value and every joinWithType call uses it, so changing it changes
	 * both the reported type and every string built below.
	 */
	public static final ActorType TYPE = ActorType.MAN_02;	
	
	@Override
    public final void playIdleAnimation(final Direction direction, final boolean fastMove)
    {
    	// The two-array form pairs one duration with each frame, and both arrays have the same
    	// length. For DOWN, frame 20 gets 1500 and frame 21 gets 150. UP has no pair and shows
    	// only frame 22.
    	switch(direction){
        case DOWN: animateFrames(new long[]{1500, 150}, new int[]{20, 21}); break;	//faceDown
        case UP:  knockFacing(22); break; //faceup
        case LEFT: animateFrames(new long[]{1500, 150}, new int[]{23, 24}); break;	//faceleft
    	case RIGHT: animateFrames(new long[]{1500, 150}, new int[]{25, 26}); break;	//faceRight
    	}
    }

	@Override
	public final void playStandAnimation(final Direction direction)  {
		// Sequences run 27, 28, 29 and then back through 27, 29, 28 under the single duration
		// 250L. UP only alternates 30 and 31.
		switch(direction){
        case DOWN: animateFrames(250L, new int[]{27, 28, 29, 27, 29, 28}, Integer.MAX_VALUE, null); break;	//faceDown
        case UP: animateFrames(250L, new int[]{30, 31}, Integer.MAX_VALUE, null); break; //faceup
        case LEFT: animateFrames(250L, new int[]{32, 33, 34, 32, 34, 33}, Integer.MAX_VALUE, null); break;	//faceleft
    	case RIGHT: animateFrames(250L, new int[]{35, 36, 37, 35, 37, 36}, Integer.MAX_VALUE, null); break;	//faceRight
    	}
    }

	@Override
	public final void playWalkAnimation(final Direction direction, final int frame)
    {
        // The frame argument is never read; only direction picks the sequence.
        switch(direction)
        {
        case DOWN: animateFrames(250L, new int[]{38,39}, Integer.MAX_VALUE, null); break;
        case UP: animateFrames(250L, new int[]{40,41}, Integer.MAX_VALUE, null); break;
        // Left and right have no walk-in-place frames of their own and fall through to the idle
        // animation. That call passes the inherited fastMove field, since this method has no such
        // parameter.
        case RIGHT:
        case LEFT: playIdleAnimation(direction, this.fastMove); break;        
        }        
    }

	@Override
	public final int getWalkFrames() {
		// Returns 0, and getStandFrame returns Integer.MIN_VALUE; neither value is read anywhere
		// in this class.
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
        // moveTime is the single duration argument for the whole sequence. Each direction plays
        // its block of five forward and then back without repeating the end frames. For example,
        // DOWN gives 0,1,2,3,4,3,2,1, so wrapping back to 0 never shows the same frame twice in a
        // row.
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
		// Every getter shares the prefix and TYPE and differs only in its suffix and in the range
		// passed to CommonUtils.randomInt.
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail", CommonUtils.randomInt(1, 4));
	}
    
    @Override
	public final String getWalkAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail_response", CommonUtils.randomInt(1, 4));
	}
    
    @Override
    public final String getTalkAnimation(final boolean first) {
        // A true first selects the "_reject_first" suffix; otherwise "_reject" is used.
        if(first) {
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
        
        // The fastMove parameter, not the inherited field, chooses between the "_success_first"
        // and "_success" suffixes.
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
		// Uses randomInt(1, 5), a wider range than the (1, 4) used by the other getters.
		final int variant = CommonUtils.randomInt(1, 5);
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_response", variant);
	}
	
	/**
	 * Every argument goes unchanged to ActorAbstract.
	 */
	public Man02Actor(float x, float y, TiledTextureRegion keeperTexture, TiledTextureRegion shadowTexture, boolean fastMove, SceneType parentSceneType, SceneContext parentSceneContext, float z, float tilt) {
		super(x, y, keeperTexture, shadowTexture, fastMove, parentSceneType, parentSceneContext, z, tilt);
	}
}
