/*
 * Supplies the tavern idol sprite's frame sequences. The String getters all return null, and
 * getStandFrame returns Integer.MIN_VALUE. Each directional method switches on Direction and
 * passes fixed frame arrays to animateFrames: walk frames 0–19, idle frames 20–34 and stand frames
 * 35–46. playWalkAnimation calls standFacing for every direction and walkId. The constructor
 * forwards every argument to ActorAbstract.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

/**
 * Contains all the animation frame data for <i>IdolTavernActor</i> sprites.
 * 
 */
public class IdolTavernActor extends ActorAbstract
{
    /**
     * Returned by getActorType.
     */
    public static final ActorType TYPE = ActorType.IDOL_TAVERN;
    
    // ===========================================================
    // Overridden Methods
    // ===========================================================

    @Override
    public final ActorType getActorType() { return TYPE; }
    
    /**
     * Integer.MIN_VALUE is not one of the frame numbers used below, all of which are 0 or greater.
     */
    @Override
    public final int getStandFrame() { return Integer.MIN_VALUE; }
    
    @Override
    public final int getWalkFrames() { return 0; }
    
    /**
     * All six String getters return null, so a caller that dereferences the result gets a
     * NullPointerException.
     */
    @Override
    public final String getIdleAnimation() { return null; }
    
    @Override
    public final String getWalkAnimation() { return null; }
    
    @Override
    public final String getSpeechText(boolean first) { return null; }
    
    @Override
    public final String getNameText() { return null; }
    
    @Override
    public final String getTalkAnimation(boolean rejectedSkip) { return null; }
    
    @Override
    public final String getSitAnimation() { return null; }
    
    @Override
    public final Color getTintColor() { return Color.a; }
    
    @Override
    public final void animateWalk(final Direction direction, final long duration)
    {
        // Five-frame blocks per direction, played forward and then back, for example
        // 0,1,2,3,4,3,2,1. The duration is passed through unchanged, and any other direction
        // starts nothing.
        switch(direction)
        {
            case DOWN:  animateFrames(duration, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null);         return;
            case UP:    animateFrames(duration, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null);         return;
            case LEFT:  animateFrames(duration, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null); return;
            case RIGHT: animateFrames(duration, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null); return;
            default: break;
        }
    }
    
    @Override
    public final void playIdleAnimation(final Direction direction, final boolean manaRingUpperAnimation)
    {
        // This switch runs for both values of manaRingUpperAnimation, so every direction always
        // gets its looping cycle with 250 for every entry.
        switch(direction)
        {
            // The twelve entries are 20,22,23 three times and then 21,22,23, so frame 21 takes the
            // place of 20 once in every twelve entries. LEFT and RIGHT follow this pattern with
            // 27–30 and 31–34.
            case DOWN:  animateFrames(250, new int[] { 20, 22, 23, 20, 22, 23, 20, 22, 23, 21, 22, 23 }, Integer.MAX_VALUE, null);   return;
            // UP cycles through 24–26 with no variant frame.
            case UP:    animateFrames(250, new int[] { 24, 25, 26 }, Integer.MAX_VALUE, null);   return;
            case LEFT:  animateFrames(250, new int[] { 27, 29, 30, 27, 29, 30, 27, 29, 30, 28, 29, 30 }, Integer.MAX_VALUE, null);   return;
            case RIGHT: animateFrames(250, new int[] { 31, 33, 34, 31, 33, 34, 31, 33, 34, 32, 33, 34 }, Integer.MAX_VALUE, null);   return;
            default: break;
        }
    }
    
    /**
     * Whatever walkId is, this calls standFacing(direction), so no walk frames from this sheet are
     * used here.
     */
    @Override
    public final void playWalkAnimation(final Direction direction, final int walkId) { standFacing(direction); }
    
    @Override
    public final void playStandAnimation(Direction direction)
    {
        switch(direction)
        {
            // Each direction has a three-frame cycle, in the order DOWN, UP, LEFT, RIGHT, across
            // frames 35–46.
            case DOWN:  animateFrames(250, new int[] { 35, 36, 37 }, Integer.MAX_VALUE, null);   return;
            case UP:    animateFrames(250, new int[] { 38, 39, 40 }, Integer.MAX_VALUE, null);   return;
            case LEFT:  animateFrames(250, new int[] { 41, 42, 43 }, Integer.MAX_VALUE, null);   return;
            case RIGHT: animateFrames(250, new int[] { 44, 45, 46 }, Integer.MAX_VALUE, null);   return;
            default: break;
        }
    }
    
    // ===========================================================
    // Contructor
    // ===========================================================

    public IdolTavernActor(
            final float x,
            final float y,
            final TiledTextureRegion textureRegion,
            final TiledTextureRegion emoteRegion,
            final boolean manaRingUpperAnimation,
            final SceneType layer,
            final SceneContext scene,
            final float scale,
            final float shadowScale)
    {
        // Every argument goes to ActorAbstract unchanged; this class has no instance fields of its
        // own.
        super(x, y, textureRegion, emoteRegion, manaRingUpperAnimation, layer, scene, scale,
                shadowScale);
    }
}
