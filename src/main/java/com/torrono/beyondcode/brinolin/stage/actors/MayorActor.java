/*
 * Gives one actor type looping sprite animations for idle, stand and walking, and returns null
 * from every string getter. The walk cycle keeps frames 0–19 in four blocks of five. The idle,
 * stand and walk-in-place sequences share indices with one another; stand DOWN reuses 21 from
 * idle, and walk DOWN reuses 23 and 24 from stand. Its tint comes from Color.a, not from
 * CommonUtils.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class MayorActor 
	extends ActorAbstract 
{
	/**
	 * Returned by getActorType; no string is built from it in this class.
	 */
	public static final ActorType TYPE = ActorType.MAYOR;	
	
	@Override
    public final void playIdleAnimation(final Direction direction, final boolean fastMove)
    {
    	switch(direction){
        // Alternates 20 and 21 three times and then ends on 22, eight frames at 250L each. LEFT
        // and RIGHT follow the same pattern with their own frames.
        case DOWN: animateFrames(250L, new int[]{20, 21, 20, 21, 20, 21, 20, 22}, Integer.MAX_VALUE, null); break;	//faceDown
        // UP alternates only 39 and 40 and has no closing frame.
        case UP: animateFrames(250L, new int[]{39, 40}, Integer.MAX_VALUE, null); break; //faceup
        case LEFT: animateFrames(250L, new int[]{27, 28, 27, 28, 27, 28, 27, 30}, Integer.MAX_VALUE, null); break;	//faceleft
    	case RIGHT: animateFrames(250L, new int[]{33, 34, 33, 34, 33, 34, 33, 36}, Integer.MAX_VALUE, null); break;	//faceRight
    	}
    }

	@Override
	public final void playStandAnimation(final Direction direction)  {
		switch(direction){
        // Frames 21, 28 and 34 from the idle sequences reappear here, each paired with a new frame
        // and ending on a third.
        case DOWN: animateFrames(250L, new int[]{21, 23, 21, 23, 21, 24}, Integer.MAX_VALUE, null); break;	//faceDown
        case UP: animateFrames(250L, new int[]{40, 41}, Integer.MAX_VALUE, null); break; //faceup
        case LEFT: animateFrames(250L, new int[]{28, 29, 28, 29, 28, 30}, Integer.MAX_VALUE, null); break;	//faceleft
    	case RIGHT: animateFrames(250L, new int[]{34, 35, 34, 35, 34, 36}, Integer.MAX_VALUE, null); break;	//faceRight
    	}
    }

	@Override
	public final void playWalkAnimation(final Direction direction, final int frame)
    {
        // frame is ignored. DOWN, LEFT and RIGHT pair four frames with four durations in which the
        // third frame is held 400 instead of 250.
        switch(direction)
        {
        case DOWN: animateFrames(new long[]{250, 250, 400, 250}, new int[]{23,24,25,26}); break;
        // UP has no walk-in-place frames and falls back to the idle animation, using the inherited
        // fastMove field.
        case UP: playIdleAnimation(direction, this.fastMove); break;
        case RIGHT: animateFrames(new long[]{250, 250, 400, 250}, new int[]{47,48,49,50}); break;
        case LEFT: animateFrames(new long[]{250, 250, 400, 250}, new int[]{29,30,31,32}); break; 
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
    	// Returns Integer.MIN_VALUE, and getWalkFrames returns 0; neither is read in this class.
    	return Integer.MIN_VALUE;
    }
    
    @Override
    public final void animateWalk(final Direction direction, final long moveTime)    {
        // moveTime is the single duration argument. Each direction's block plays forward then
        // back, e.g. UP gives 5,6,7,8,9,8,7,6.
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
    	// Uses Color.a as it stands, where the Man actors return CommonUtils.getDefaultColor().
    	return Color.a;
    }
    
    @Override
	public final String getIdleAnimation() {
		// Every string getter in this class returns null, so callers receive no string for this
		// actor type.
		return null;
	}
    
    @Override
	public final String getWalkAnimation() {
		return null;
	}
    
    @Override
    public final String getTalkAnimation(final boolean first) {
        return null;
    }
    
    @Override
    public final String getSitAnimation() {
    	return null;
    }
    
    
    @Override
    public final String getSpeechText(final boolean fastMove)    {
    	return null;
    }

	@Override
	public final String getNameText() {
		return null;
	}
	
	/**
	 * Passes every argument unchanged to ActorAbstract.
	 */
	public MayorActor(float x, float y, TiledTextureRegion keeperTexture, TiledTextureRegion shadowTexture, boolean fastMove, SceneType parentSceneType, SceneContext parentSceneContext, float z, float tilt) {
		super(x, y, keeperTexture, shadowTexture, fastMove, parentSceneType, parentSceneContext, z, tilt);
	}
}
