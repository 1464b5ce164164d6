/*
 * Defines the academy master as a stage actor. It is an ActorAbstract subclass that supplies its
 * type tag, a white tint and fixed sprite-sheet frame sequences for walking, idling, position
 * poses and standing. Every String getter returns null, so the actor has no speech, name or named
 * animations of its own. Each movement method chooses a frame list by Direction and passes it to
 * the inherited animateFrames or showFrame. playWalkAnimation reads the inherited fastMove field
 * and, for most positions, hands off to playIdleAnimation. Frames 0–19 are used for walking, 20–28
 * for idling, 29–40 for standing and 41–51 for position poses.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

/**
 * Has no instance fields. Every value it returns comes from TYPE, literals, or members inherited
 * from ActorAbstract.
 */
public class AcademyMasterActor extends ActorAbstract
{
    /**
     * Static, so all academy masters share it, and getActorType returns it unchanged.
     */
    public static final ActorType TYPE = ActorType.ACADEMY_MASTER;
    
    /*
    -- CONSTRUCTORS --
    */
    public AcademyMasterActor(final float pX, final float pY, final TiledTextureRegion pTextureRegion,
        final TiledTextureRegion pTextureRegionShadow, final boolean pAddShadow, final SceneType sceneType,
        final SceneContext sceneContext, final float times, final float powerFactor) {
        // Passes the nine arguments to the ActorAbstract constructor in the same order; nothing is
        // checked or stored here.
        super(pX, pY, pTextureRegion, pTextureRegionShadow, pAddShadow, sceneType, sceneContext, times, powerFactor);
    }

    /*
    -- GETTER METHODS --
     */
    @Override
    public final ActorType getActorType()
    {
        return TYPE;
    }

    @Override
    public final Color getTintColor()
    {
        // The tint is a fixed white, whereas the student actors ask CommonUtils.getActorColor for
        // theirs.
        return Color.WHITE;
    }
    /*
   -- OVERRIDDEN SUPERCLASS METHODS --
    */

    @Override
    public final int getStandFrame() {
        // A constant 1 whatever the direction or state; getWalkFrames below is likewise a constant
        // 0.
        return 1;
    }

    @Override
    public final int getWalkFrames() {
        return 0;
    }

    @Override
    public final String getIdleAnimation()
    {
        // This getter and the five after it all return null, so any caller that uses the value has
        // to cope with null for this actor.
        return null;
    }

    @Override
    public final String getWalkAnimation()
    {
        return null;
    }

    @Override
    public final String getTalkAnimation(final boolean isPlayerActor)
    {
        return null;
    }

    @Override
    public final String getSitAnimation()
    {
        return null;
    }

    @Override
    public final String getSpeechText(final boolean isPlayerActor)
    {
        return null;
    }

    @Override
    public final String getNameText() {
        return null;
    }

    @Override
    public final void animateWalk(final Direction direction, final long duration)
    {
        // Each direction runs five frames forward and then back, without repeating the end frames.
        // DOWN gives 0,1,2,3,4,3,2,1, so when the list loops, 1 leads straight to 0 with no
        // doubled frame. A null direction throws NullPointerException from the enum switch, and a
        // direction with no case starts nothing.
        switch(direction)
        {
            case DOWN:
            {
                final int[] frameArray = new int[] {0, 1, 2, 3, 4, 3, 2, 1};
                // The single duration value is shared by every frame in the list;
                // Integer.MAX_VALUE and null are the remaining animateFrames arguments.
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                break;
            }
            case UP:
            {
                final int[] frameArray = new int[] {5, 6, 7, 8, 9, 8, 7, 6};
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                break;
            }
            case LEFT:
            {
                final int[] frameArray = new int[] {10, 11, 12, 13, 14, 13, 12, 11};
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                break;
            }
            case RIGHT:
            {
                final int[] frameArray = new int[] {15, 16, 17, 18, 19, 18, 17, 16};
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                break;
            }
        }
    }

    @Override
    public final void playIdleAnimation(final Direction direction, final boolean fastMove)
    {
        // DOWN, LEFT and RIGHT use the two-array form, where each duration lines up with the frame
        // at the same index. For DOWN, frame 20 is held for 1250 and frame 21 for 250.
        switch(direction)
        {
            case DOWN:
            {
                final long[] duration = new long[] {1250L, 250L};
                final int[] frameArray = new int[] {20, 21};
                animateFrames(duration, frameArray);
                break;
            }
            case UP:
            {
                // fastMove changes only UP: it shows still frame 22 and breaks before the
                // 22,23,24,23 loop. The other directions ignore the flag.
                if (fastMove){showFrame(22); break;}
                final long    duration = 250L;
                final int[] frameArray = new int[] {22, 23, 24, 23};
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                break;
            }
            case LEFT:
            {
                final long[] duration = new long[] {1250L, 250L};
                final int[] frameArray = new int[] {25, 26};
                animateFrames(duration, frameArray);
                break;
            }
            case RIGHT:
            {
                final long[] duration = new long[] {1250L, 250L};
                final int[] frameArray = new int[] {27, 28};
                animateFrames(duration, frameArray);
                break;
            }
        }
    }

    @Override
    public final void playWalkAnimation(final Direction direction, final int positionIndex)
    {
        // Each position has its own pose; directions without one fall back to the idle animation.
        final boolean fastMove = this.fastMove;
        // Indexes 0 to 3 each give a pose to one direction: DOWN, DOWN, RIGHT and UP in turn.
        // Index 4 shows frame 51 for every direction. Any other index, including a negative one,
        // starts nothing.
        if (positionIndex == 0)
        {
            switch(direction)
            {
                case DOWN:
                {
                    final long    duration = 350L;
                    final int[] frameArray = new int[] {41, 42};
                    animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                    
                    return;
                }
                default:
                    // The fastMove passed on is the value of the field copied at the top of the
                    // method.
                    playIdleAnimation(direction, fastMove);
            }
        }
        else if (positionIndex == 1)
        {
            switch(direction)
            {
                case DOWN:
                {
                    final long    duration = 250L;
                    final int[] frameArray = new int[] {43, 44, 45, 44};
                    animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                    
                    return;
                }
                default:
                    playIdleAnimation(direction, fastMove);
            }
        }
        else if (positionIndex == 2)
        {
            switch(direction)
            {
                case RIGHT:
                {
                    final long    duration = 350L;
                    final int[] frameArray = new int[] {46, 47};
                    animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                    
                    return;
                }
                default:
                    playIdleAnimation(direction, fastMove);
            }
        }
        else if (positionIndex == 3)
        {
            switch(direction)
            {
                case UP:
                {
                    final long    duration = 250L;
                    // The UP pose at position 3 plays three frames without a return frame, so the
                    // loop jumps from 50 back to 48.
                    final int[] frameArray = new int[] {48, 49, 50};
                    animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                    
                    return;
                }
                default:
                    playIdleAnimation(direction, fastMove);
            }
        }
        else if (positionIndex == 4)
        {
            showFrame(51);
        }
        
    }

    @Override
    public final void playStandAnimation(final Direction direction)
    {
        // Each direction loops three frames at 250 apiece with no return frame; DOWN cycles
        // 29,30,31,29 and so on. Frames 29 to 40 cover DOWN, UP, LEFT and RIGHT in that order,
        // three frames each.
        switch(direction)
        {
            case DOWN:
            {
                final long    duration = 250L;
                final int[] frameArray = new int[] {29, 30, 31};
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                
                break;
            }
            case UP:
            {
                final long    duration = 250L;
                final int[] frameArray = new int[] {32, 33, 34};
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                
                break;
            }
            case LEFT:
            {
                final long    duration = 250L;
                final int[] frameArray = new int[] {35, 36, 37};
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                
                break;
            }
            case RIGHT:
            {
                final long    duration = 250L;
                final int[] frameArray = new int[] {38, 39, 40};
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                
                break;
            }
        }
    }

}
