/*
 * Supplies the idol sprite's frame sequences and its haggle text keys. Each key is a fixed prefix,
 * TYPE, a stage word and a numbered suffix from CommonUtils.randomInt(1, 4). For the success and
 * reject keys, a boolean switches the stage word to its "_first" form. Each directional method
 * passes frame arrays to animateFrames or showFrame: walk frames 0–19, idle frames 20–34, stand
 * frames 35–46 and walkId sequences 47–64. Any walkId or direction without its own sequence falls
 * back to playIdleAnimation.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

/**
 * Contains all the animation frame data for <i>IdolActor</i> sprites.
 * 
 */
public class IdolActor extends ActorAbstract
{
    /**
     * Returned by getActorType and joined into every text key built below.
     */
    public static final ActorType TYPE = ActorType.IDOL;
    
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
    
    // Haggle dialogue text keys, each picked from four numbered variants
    @Override
    public final String getIdleAnimation()
    {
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
        // first chooses the stage word. Example: first true with suffix 2 gives "actor_haggle_" +
        // TYPE + "_success_first2", and first false gives "actor_haggle_" + TYPE + "_success2".
        return "actor_haggle_" + TYPE
                + (first
                        ? "_success_first"
                        : "_success")
                + CommonUtils.randomInt(1, 4);
    }
    
    @Override
    public final String getNameText()
    {
        return "actor_haggle_" + TYPE + "_success_response" + CommonUtils.randomInt(1, 4);
    }
    
    @Override
    public final String getTalkAnimation(boolean rejectedSkip)
    {
        // rejectedSkip works the same way: true inserts "_reject_first" and false inserts
        // "_reject" before the numbered suffix.
        return "actor_haggle_" + TYPE
                + (rejectedSkip
                        ? "_reject_first"
                        : "_reject")
                + CommonUtils.randomInt(1, 4);
    }
    
    @Override
    public final String getSitAnimation()
    {
        // The start key takes no flag, so it always uses the plain "_start" stage word.
        return "actor_haggle_" + TYPE + "_start" + CommonUtils.randomInt(1, 4);
    }
    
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
        // The flag chooses between a timed pair or a single frame, and a looping cycle with 250
        // for every entry.
        if(manaRingUpperAnimation)
        {
            switch(direction)
            {
                // Down pairs frames 20 and 23, so frames 21 and 22 appear only in the looping
                // idle.
                case DOWN:  animateFrames(new long[] { 1250, 250 }, new int[] { 20, 23 }); return;
                // UP shows only frame 33, the middle frame of the looping UP idle 32,33,34,33.
                case UP:    showFrame(33);                                               return;
                // LEFT and RIGHT pair the first and last frames of their four-frame idle blocks,
                // 24 with 27 and 28 with 31, using 1250 and 250 in the same order as DOWN.
                case LEFT:  animateFrames(new long[] { 1250, 250 }, new int[] { 24, 27 }); return;
                case RIGHT: animateFrames(new long[] { 1250, 250 }, new int[] { 28, 31 }); return;
                default: break;
            }
        }
        else
        {
            switch(direction)
            {
                // The sixteen entries are 20,21,22,21 three times and then 23,21,22,21, so frame
                // 23 appears once in every sixteen entries. LEFT and RIGHT repeat this with 24–27
                // and 28–31.
                case DOWN:  animateFrames(250, new int[] { 20, 21, 22, 21, 20, 21, 22, 21, 20, 21, 22, 21, 23, 21, 22, 21 }, Integer.MAX_VALUE, null);   return;
                // UP's idle frames 32–34 come after the RIGHT block instead of before LEFT.
                case UP:    animateFrames(250, new int[] { 32, 33, 34, 33 }, Integer.MAX_VALUE, null); return;
                case LEFT:  animateFrames(250, new int[] { 24, 25, 26, 25, 24, 25, 26, 25, 24, 25, 26, 25, 27, 25, 26, 25 }, Integer.MAX_VALUE, null);   return;
                case RIGHT: animateFrames(250, new int[] { 28, 29, 30, 29, 28, 29, 30, 29, 28, 29, 30, 29, 31, 29, 30, 29 }, Integer.MAX_VALUE, null);   return;
                default: break;
            }
        }
    }
    
    @Override
    public final void playWalkAnimation(final Direction direction, final int walkId)
    {
        // walkId 0 covers all four directions, while walkId 1 and 2 have a DOWN sequence only.
        // Every other direction, and every walkId other than 0, 1 or 2, falls back to
        // playIdleAnimation with fastMove as its flag.
        if(walkId == 0)
        {
            switch(direction)
            {
                // The blocks run DOWN 47–49, LEFT 50–52, RIGHT 53–55 and UP 56–58, each played as
                // a,b,c,b.
                case DOWN:  animateFrames(250, new int[] { 47, 48, 49, 48 }, Integer.MAX_VALUE, null); return;
                case UP:    animateFrames(250, new int[] { 56, 57, 58, 57 }, Integer.MAX_VALUE, null); return;
                case LEFT:  animateFrames(250, new int[] { 50, 51, 52, 51 }, Integer.MAX_VALUE, null); return;
                case RIGHT: animateFrames(250, new int[] { 53, 54, 55, 54 }, Integer.MAX_VALUE, null); return;
                default: break;
            }
        }
        else if(walkId == 1)
        {
            // walkId 1 steps through frames 59–61 using 150 instead of the 250 used by the other
            // walkIds.
            if(direction == Direction.DOWN) animateFrames(150, new int[] { 59, 60, 61, 60 }, Integer.MAX_VALUE, null);
            
            else playIdleAnimation(direction, fastMove);
        }
        else if(walkId == 2)
        {
            // walkId 2 uses frames 62–64 in the same a,b,c,b shape.
            if(direction == Direction.DOWN) animateFrames(250, new int[] { 62, 63, 64, 63 }, Integer.MAX_VALUE, null);
            
            else playIdleAnimation(direction, fastMove);
        }
        else playIdleAnimation(direction, fastMove);
    }
    
    @Override
    public final void playStandAnimation(Direction direction)
    {
        switch(direction)
        {
            // The stand blocks follow the same DOWN, LEFT, RIGHT, UP order as walkId 0: 35–37,
            // 38–40, 41–43 and 44–46, each played as a,b,c,b.
            case DOWN:  animateFrames(250, new int[] { 35, 36, 37, 36 }, Integer.MAX_VALUE, null);   return;
            case UP:    animateFrames(250, new int[] { 44, 45, 46, 45 }, Integer.MAX_VALUE, null);   return;
            case LEFT:  animateFrames(250, new int[] { 38, 39, 40, 39 }, Integer.MAX_VALUE, null);   return;
            case RIGHT: animateFrames(250, new int[] { 41, 42, 43, 42 }, Integer.MAX_VALUE, null);   return;
            default: break;
        }
    }
    
    // ===========================================================
    // Contructor
    // ===========================================================

    public IdolActor(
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
