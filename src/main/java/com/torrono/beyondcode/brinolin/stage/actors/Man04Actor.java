/*
 * Maps directions to sprite frame sequences for one actor type and builds its random strings. The
 * idle, stand and walk cycles follow the same per-direction layout, with walk frames 0–19 in
 * blocks of five. The walk-in-place animation first branches on a frame number and then on
 * direction, so callers choose among variants 0 and 1. The string getters join a prefix, TYPE, a
 * suffix and a random variant through EffectHelper.joinWithType.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.battle.effect.EffectHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class Man04Actor 
	extends ActorAbstract 
{
	/**
	 * getActorType returns this value, and every joinWithType call reads it.
	 */
	public static final ActorType TYPE = ActorType.MAN_04;	
	
	@Override
    public final void playIdleAnimation(final Direction direction, final boolean fastMove)
    {
    	// Cases are listed RIGHT before LEFT, but each case ends in break, so their order has no
    	// effect. DOWN holds frame 20 for 1500 and frame 21 for 150.
    	switch(direction){
        case DOWN: animateFrames(new long[]{1500, 150}, new int[]{20, 21}); break;	//faceDown
        case UP:  knockFacing(22); break; //faceup
        case RIGHT: animateFrames(new long[]{1500, 150}, new int[]{25, 26}); break;	//faceRight
        case LEFT: animateFrames(new long[]{1500, 150}, new int[]{23, 24}); break;	//faceleft

    	}
    }

	@Override
	public final void playStandAnimation(final Direction direction)  {
		// Each direction cycles its three frames as a, b, c, a, c, b under the duration 250L, e.g.
		// RIGHT gives 36, 37, 38, 36, 38, 37.
		switch(direction){
        case DOWN: animateFrames(250L, new int[]{27, 28, 29, 27, 29, 28}, Integer.MAX_VALUE, null); break;	//faceDown
        case UP: animateFrames(250L, new int[]{30, 31, 32, 30, 32, 31}, Integer.MAX_VALUE, null); break; //faceup
        case RIGHT: animateFrames(250L, new int[]{36, 37, 38, 36, 38, 37}, Integer.MAX_VALUE, null); break;	//faceRight
        case LEFT: animateFrames(250L, new int[]{33, 34, 35, 33, 35, 34}, Integer.MAX_VALUE, null); break;	//faceleft

    	}
    }

	@Override
	public final void playWalkAnimation(final Direction direction, final int frame)
    {
        // Only frame values 0 and 1 match a case; any other value makes the method return without
        // calling anything.
        switch(frame)
        {
        case 0:
        {
	        switch(direction)
	        {
	        // Variant 0 gives every direction a two-frame loop, from 39 to 46, with RIGHT using
	        // 45–46 and LEFT using 43–44.
	        case DOWN: animateFrames(250L, new int[]{39, 40}, Integer.MAX_VALUE, null); break;
	        case UP: animateFrames(250L, new int[]{41, 42}, Integer.MAX_VALUE, null); break;
	        case RIGHT: animateFrames(250L, new int[]{45, 46}, Integer.MAX_VALUE, null); break;
	        case LEFT: animateFrames(250L, new int[]{43, 44}, Integer.MAX_VALUE, null); break; 
	        }
	        // The inner break only leaves the inner switch. Without this return, control would
	        // fall into case 1 and start that variant in place of the one just chosen.
	        return;
        }        
        case 1: 
        {
        	switch(direction)
	        {
        	// Frame 21, also used by DOWN's idle animation, is placed between 47 and 48.
        	case DOWN: animateFrames(250L, new int[]{47,21,48,21}, Integer.MAX_VALUE, null); break;
	        // Variant 1 has frames only for DOWN; the other directions call faceDirection instead
	        // of animating.
	        case UP: case RIGHT: case LEFT: faceDirection(direction); break;
	        }
        	
    		return;
        }
        }
    }

	@Override
	public final int getWalkFrames() {
		return 0;
	}
	
	@Override
    public final ActorType getActorType() {
    	return TYPE;
    }
    
    @Override
    public final int getStandFrame() {
    	// Returns 1, unlike the Integer.MIN_VALUE returned by Man02Actor and Man03Actor.
    	return 1;
    }
    
    @Override
    public final void animateWalk(final Direction direction, final long moveTime)    {
        // moveTime is the single duration argument. Each block of five plays forward and back,
        // e.g. RIGHT gives 15,16,17,18,19,18,17,16.
        switch(direction)
        {
        case DOWN: animateFrames(moveTime, new int[]{0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null); break;
        case UP: animateFrames(moveTime, new int[]{5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null); break;
        case RIGHT: animateFrames(moveTime, new int[]{15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null); break;
        case LEFT: animateFrames(moveTime, new int[]{10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null); break;

        }        
    }
    
    @Override
    public final Color getTintColor() {
    	return CommonUtils.getDefaultColor();
    }
    
    @Override
	public final String getIdleAnimation() {
		// Builds the string from "actor_haggle_", TYPE, "_fail" and a variant from randomInt(1,
		// 4).
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail", CommonUtils.randomInt(1, 4));
	}
    
    @Override
	public final String getWalkAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail_response", CommonUtils.randomInt(1, 4));
	}
    
    @Override
    public final String getTalkAnimation(final boolean first) {
        if(first) {
        	// first selects "_reject_first"; otherwise "_reject".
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
        
        // The parameter, not the inherited fastMove field, picks the suffix.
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
		// Draws the variant from randomInt(1, 5), unlike the (1, 4) used by the other getters.
		final int variant = CommonUtils.randomInt(1, 5);
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_response", variant);
	}
	
	/**
	 * Every argument goes unchanged to ActorAbstract.
	 */
	public Man04Actor(float x, float y, TiledTextureRegion keeperTexture, TiledTextureRegion shadowTexture, boolean fastMove, SceneType parentSceneType, SceneContext parentSceneContext, float z, float tilt) {
		super(x, y, keeperTexture, shadowTexture, fastMove, parentSceneType, parentSceneContext, z, tilt);
	}
}
