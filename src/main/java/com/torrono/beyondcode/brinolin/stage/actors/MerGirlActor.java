/*
 * Animates one actor type's sprite and builds its random strings. The fastMove flag switches the
 * idle animation between long looping sequences and short timed pairs. The walk-in-place animation
 * has three variants chosen by frame. Variants 1 and 2 animate only DOWN and fall back to the idle
 * animation otherwise. Variant 2 does not use animateFrames: it fills animationTrack directly and
 * starts it with a MultiRoleAdapter listener.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.bridge.MultiRoleAdapter;

import app.battle.effect.EffectHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class MerGirlActor 
	extends ActorAbstract 
{
	/**
	 * Returned by getActorType and passed to every joinWithType call.
	 */
	public static final ActorType TYPE = ActorType.MERGIRL;	
	
	@Override
    public final void playIdleAnimation(final Direction direction, final boolean fastMove)
    {
		// When fastMove is false, each direction loops a long sequence. For DOWN, 20 leads a
		// 22,23,22 group, 20 leads it again, and then 21 leads it, twelve frames at 250L.
		if(!fastMove){
			switch(direction){
	        case DOWN: animateFrames(250L, new int[]{20, 22,23,22, 20, 22,23,22, 21, 22,23,22}, Integer.MAX_VALUE, null); break;	//faceDown
	        case UP: animateFrames(250L, new int[]{24, 25,26,25 }, Integer.MAX_VALUE, null); break; //faceup
	        case LEFT: animateFrames(250L, new int[]{27, 29,30,29, 27, 29,30,29, 28, 29,30,29}, Integer.MAX_VALUE, null); break;	//faceleft
	    	case RIGHT: animateFrames(250L, new int[]{31, 33,34,33, 31, 33,34,33, 32, 33,34,33}, Integer.MAX_VALUE, null); break;	//faceRight
	    	}
		}else{
			switch(direction){
	        // When fastMove is true, the two-array form holds the first frame for 1250 and the
	        // second for 250. UP shows frame 24 alone.
	        case DOWN: animateFrames(new long[]{1250, 250}, new int[]{20, 21}); break;	//faceDown
	        case UP:  knockFacing(24); break; //faceup
	        case LEFT: animateFrames(new long[]{1250, 250}, new int[]{27, 28}); break;	//faceleft
	    	case RIGHT: animateFrames(new long[]{1250, 250}, new int[]{31, 32}); break;	//faceRight
	    	}
		}
    }

	@Override
	public final void playStandAnimation(final Direction direction)  {
		switch(direction){
        // Each direction runs its three frames as a, b, c, b, e.g. DOWN gives 35, 36, 37, 36.
        case DOWN: animateFrames(250L, new int[]{35, 36,37,36}, Integer.MAX_VALUE, null); break;	//faceDown
        case UP: animateFrames(250L, new int[]{38, 39,40,39}, Integer.MAX_VALUE, null); break; //faceup
        case LEFT: animateFrames(250L, new int[]{41, 42,43,42}, Integer.MAX_VALUE, null); break;	//faceleft
    	case RIGHT: animateFrames(250L, new int[]{44, 45,46,45}, Integer.MAX_VALUE, null); break;	//faceRight
    	}
    }

	@Override
	public final void playWalkAnimation(final Direction direction, final int frame)
    {
        // Only frame values 0, 1 and 2 match a case; any other value makes the method return
        // without calling anything.
        switch(frame)
        {
        case 0:
        {
	        switch(direction)
	        {
	        case DOWN: animateFrames(250L, new int[]{47,48,49,48}, Integer.MAX_VALUE, null); break;
	        case UP: animateFrames(250L, new int[]{50,51,52,51}, Integer.MAX_VALUE, null); break; 
	        case RIGHT: animateFrames(250L, new int[]{56,57,58,57}, Integer.MAX_VALUE, null); break;
	        case LEFT: animateFrames(250L, new int[]{53,54,55,54}, Integer.MAX_VALUE, null); break; 
	        }

	    	
	        // The inner break only leaves the inner switch. This return stops control from falling
	        // into case 1 and replacing the animation just started.
	        return;
        }        
        
        case 1: 
        {
        	switch(direction)
	        {
	        case DOWN: animateFrames(250L, new int[]{59,60,61,60}, Integer.MAX_VALUE, null); break;
	        // Every direction except DOWN shows the idle animation, passing the inherited fastMove
	        // field.
	        default: playIdleAnimation(direction, this.fastMove); break;
	        }
    		return;
        }
        
        case 2:
        {
        	switch(direction)
	        {
	        case DOWN:
	        {
	        	// One duration per frame, with the last frame, 66, held 450 instead of 250.
	        	long[] durations = {250L, 250L, 250L, 250L, 450L};
	        	int[] frames = {62, 63, 64, 65, 66};
	        	// A new listener is built for this actor on each call and handed to startAnimation
	        	// below.
	        	MultiRoleAdapter listener = new MultiRoleAdapter(this, 15);
	        	// The count 5 matches the length of both arrays, so adding or removing a frame
	        	// means changing all three together.
	        	this.animationTrack.set(durations, 5, frames, 0);
	        	// Runs after set, so the track already holds these five frames when the animation
	        	// starts.
	        	startAnimation(listener);
	        	break;
	        }
	        default: playIdleAnimation(direction, this.fastMove); break;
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
    	// Returns 1, although playWalkAnimation also handles frame values 0 and 2.
    	return 1;
    }
    
    @Override
    public final void animateWalk(final Direction direction, final long moveTime)    {
        switch(direction)
        {
        // moveTime is the single duration argument. Each block of five plays forward and back,
        // e.g. DOWN gives 0,1,2,3,4,3,2,1.
        case DOWN: animateFrames(moveTime, new int[]{0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null); break;
        case UP: animateFrames(moveTime, new int[]{5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null); break;
        case RIGHT: animateFrames(moveTime, new int[]{15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null); break;
        case LEFT: animateFrames(moveTime, new int[]{10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null); break;
        }        
    }
    
    @Override
    public final Color getTintColor() {
    	// Uses Color.a as it stands, unlike the Man actors' CommonUtils.getDefaultColor().
    	return Color.a;
    }
    
    @Override
	public final String getIdleAnimation() {
		// Joins "actor_haggle_", TYPE, "_fail" and a variant from randomInt(1, 4).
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
        
        // The fastMove parameter is ignored; the "_success" suffix is always used.
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success", CommonUtils.randomInt(1, 4));
    }

	@Override
	public final String getNameText() {
		// Uses randomInt(1, 4), where the Man actors use (1, 5) for this getter.
		final int variant = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_response", variant);
	}
	
	/**
	 * Every argument goes unchanged to ActorAbstract.
	 */
	public MerGirlActor(float x, float y, TiledTextureRegion keeperTexture, TiledTextureRegion shadowTexture, boolean fastMove, SceneType parentSceneType, SceneContext parentSceneContext, float z, float tilt) {
		super(x, y, keeperTexture, shadowTexture, fastMove, parentSceneType, parentSceneContext, z, tilt);
	}
}
