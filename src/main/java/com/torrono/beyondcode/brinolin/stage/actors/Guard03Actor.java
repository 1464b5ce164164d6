/*
 * Supplies the Guard 03 sprite's frame sequences and its haggle text keys. Each directional method
 * switches on Direction and passes fixed frame-number arrays to animateFrames or showFrame. The
 * arrays place walk frames at 0–19 in blocks of five per direction, idle frames at 20–30, stand
 * frames at 31–42 and walkId sequences at 43–52. Each String getter joins a fixed prefix, TYPE, a
 * stage word and a numbered suffix. The class keeps no instance state of its own.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

/**
 * Contains all the animation frame data for <i>Guard03Actor</i> sprites.
 * 
 */
public class Guard03Actor extends ActorAbstract
{
    /**
     * Returned by getActorType and joined into every text key built below, so each key carries
     * this type's string form.
     */
    public static final ActorType TYPE = ActorType.GUARD_03;
    
    // ===========================================================
    // Overridden Methods
    // ===========================================================

    @Override
    public final ActorType getActorType() { return TYPE; }
    
    /**
     * Fixed frame number 1, which is the second frame of the DOWN walk block 0–4 used in
     * animateWalk.
     */
    @Override
    public final int getStandFrame() { return 1; }
    
    @Override
    public final int getWalkFrames() { return 0; }
    
    // Haggle dialogue text keys, each picked from four numbered variants
    @Override
    public final String getIdleAnimation()
    {
        // Example: a suffix of 3 gives "actor_haggle_" + TYPE + "_fail3"; the other getters follow
        // the same shape with their own stage word.
        return "actor_haggle_" + TYPE + "_fail" + CommonUtils.randomInt(1, 4);
    }
    
    @Override
    public final String getWalkAnimation()
    {
        return "actor_haggle_" + TYPE + "_fail_response" + CommonUtils.randomInt(1, 4);
    }
    
    @Override
    public final String getSpeechText(boolean first)
    {
        return "actor_haggle_" + TYPE + "_success" + CommonUtils.randomInt(1, 4);
    }
    
    @Override
    public final String getNameText()
    {
        return "actor_haggle_" + TYPE + "_success_response" + CommonUtils.randomInt(1, 4);
    }
    
    @Override
    public final String getTalkAnimation(boolean rejectedSkip)
    {
        return "actor_haggle_" + TYPE + "_reject" + CommonUtils.randomInt(1, 4);
    }
    
    @Override
    public final String getSitAnimation()
    {
        return "actor_haggle_" + TYPE + "_start" + CommonUtils.randomInt(1, 4);
    }
    
    @Override
    public final Color getTintColor() { return Color.a; }
    
    @Override
    public final void animateWalk(final Direction direction, final long duration)
    {
        // Each direction plays its five-frame block forward and then back without repeating the
        // end frames: DOWN gives 0,1,2,3,4,3,2,1, so a repeat steps from 1 back to 0. The duration
        // argument is passed through unchanged. Any other direction starts nothing, and a null
        // direction throws NullPointerException at the switch.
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
        // The flag chooses between a timed pair of frames and a longer cycle with 250 for every
        // entry.
        if(manaRingUpperAnimation)
        {
            switch(direction)
            {
                // The two arrays line up entry by entry: frame 20 gets 1250 and frame 22 gets 250,
                // which is five times shorter. LEFT and RIGHT use 25/27 and 28/30 in the same way.
                case DOWN:  animateFrames(new long[] { 1250, 250 }, new int[] { 20, 22 }); return;
                // UP shows the single frame 23 instead of a timed pair.
                case UP:    showFrame(23);                                               return;
                case LEFT:  animateFrames(new long[] { 1250, 250 }, new int[] { 25, 27 }); return;
                case RIGHT: animateFrames(new long[] { 1250, 250 }, new int[] { 28, 30 }); return;
                default: break;
            }
        }
        else
        {
            switch(direction)
            {
                // The eight entries alternate 20 and 21 and end on 22, so frame 22 appears once in
                // every eight entries. LEFT and RIGHT repeat this pattern with 25–27 and 28–30.
                case DOWN:  animateFrames(250, new int[] { 20, 21, 20, 21, 20, 21, 20, 22 }, Integer.MAX_VALUE, null);    return;
                // UP only alternates between 23 and 24.
                case UP:    animateFrames(250, new int[] { 23, 24 }, Integer.MAX_VALUE, null);                               return;
                case LEFT:  animateFrames(250, new int[] { 25, 26, 25, 26, 25, 26, 25, 27 }, Integer.MAX_VALUE, null);    return;
                case RIGHT: animateFrames(250, new int[] { 28, 29, 28, 29, 28, 29, 28, 30 }, Integer.MAX_VALUE, null);    return;
                default: break;
            }
        }
    }
    
    @Override
    public final void playWalkAnimation(final Direction direction, final int walkId)
    {
        // Only walkId 0 and walkId 1 are handled; any other walkId starts nothing.
        if(walkId == 0)
        {
            switch(direction)
            {
                
                // Each direction gets a two-frame cycle: DOWN 43/44, UP 45/46, LEFT 47/48 and
                // RIGHT 49/50.
                case DOWN:  animateFrames(250, new int[] { 43, 44 }, Integer.MAX_VALUE, null);   return;
                case UP:    animateFrames(250, new int[] { 45, 46 }, Integer.MAX_VALUE, null);   return;
                case LEFT:  animateFrames(250, new int[] { 47, 48 }, Integer.MAX_VALUE, null);   return;
                case RIGHT: animateFrames(250, new int[] { 49, 50 }, Integer.MAX_VALUE, null);   return;
                default: break;
            }
        }
        else if(walkId == 1)
        {
            switch(direction)
            {
                // Only DOWN has its own walkId 1 sequence: frame 51 paired with 1500 and frame 52
                // paired with 150.
                case DOWN: animateFrames(new long[] { 1500, 150 }, new int[] { 51, 52 });     break;
                // Every other direction falls back to playIdleAnimation, with fastMove as the
                // flag, so the result depends on that field's current value.
                default:   playIdleAnimation(direction, fastMove);            return;
            }
        }
    }
    
    @Override
    public final void playStandAnimation(Direction direction)
    {
        switch(direction)
        {
            // Each direction has a six-entry cycle over three frames. DOWN plays
            // 31,32,33,31,33,32, and UP, LEFT and RIGHT follow in blocks of three up to 42.
            case DOWN:  animateFrames(250, new int[] { 31, 32, 33, 31, 33, 32 }, Integer.MAX_VALUE, null);   return;
            case UP:    animateFrames(250, new int[] { 34, 35, 36, 34, 36, 35 }, Integer.MAX_VALUE, null);   return;
            case LEFT:  animateFrames(250, new int[] { 37, 38, 39, 37, 39, 38 }, Integer.MAX_VALUE, null);   return;
            case RIGHT: animateFrames(250, new int[] { 40, 41, 42, 40, 42, 41 }, Integer.MAX_VALUE, null);   return;
            default:break;
        }
    }
    
    // ===========================================================
    // Contructor
    // ===========================================================

    public Guard03Actor(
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
        // Every argument goes to ActorAbstract unchanged.
        super(x, y, textureRegion, emoteRegion, manaRingUpperAnimation, layer, scene, scale,
                shadowScale);
    }
}
