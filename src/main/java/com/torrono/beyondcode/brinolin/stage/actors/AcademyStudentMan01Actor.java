/*
 * Defines an academy student actor as an ActorAbstract subclass. It reports
 * ACADEMY_STUDENT_MAN_01, takes its tint from CommonUtils.getActorColor and maps each Direction to
 * fixed frame lists for walking, idling, position poses and standing. Its six String getters,
 * whatever their names say, build haggle text keys: EffectHelper.joinWithType joins a fixed
 * prefix, TYPE, a suffix and a random index. The movement methods pass frame lists to the
 * inherited animateFrames or showFrame, and playWalkAnimation reads the inherited fastMove field
 * and falls back to playIdleAnimation. Frames 0–19 are used for walking, 20–34 for idling, 35–46
 * for standing and 47–55 for position poses.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

/**
 * Holds no instance fields. Its results come from TYPE, CommonUtils, EffectHelper and inherited
 * members.
 */
public class AcademyStudentMan01Actor extends ActorAbstract
{
    /**
     * Static and shared by all instances. It is both the getActorType result and the type part of
     * every text key built below.
     */
    public static final ActorType TYPE = ActorType.ACADEMY_STUDENT_MAN_01;
    
    /*
    -- CONSTRUCTORS --
    */
    public AcademyStudentMan01Actor(final float pX, final float pY, final TiledTextureRegion pTextureRegion,
                                    final TiledTextureRegion pTextureRegionShadow, final boolean pAddShadow, final SceneType sceneType,
                                    final SceneContext sceneContext, final float times, final float powerFactor) {
        // Forwards all nine arguments unchanged to ActorAbstract, with no checks or stored copies.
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
        // The tint is fetched from CommonUtils on each call rather than held in a field.
        return CommonUtils.getActorColor();
    }
    /*
   -- OVERRIDDEN SUPERCLASS METHODS --
    */

    @Override
    public final int getStandFrame() {
        // Always 1, and getWalkFrames always 0, whatever the direction or state.
        return 1;
    }

    @Override
    public final int getWalkFrames() {
        return 0;
    }

    // Haggle text keys pick one of four variants.
    @Override
    public final String getIdleAnimation() {
        // Each call draws a fresh index, so two calls in a row can return different keys. The key
        // joins "actor_haggle_", TYPE, "_fail" and that index.
        final int actorIndex = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail", actorIndex);
    }

    @Override
    public final String getWalkAnimation() {
        final int actorIndex = CommonUtils.randomInt(1, 4);
        // Same construction as above with the suffix "_fail_response"; its index is drawn
        // separately from getIdleAnimation's.
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail_response", actorIndex);
    }

    @Override
    public final String getTalkAnimation(final boolean isPlayerActor) {
        // isPlayerActor chooses the suffix: true gives "_reject_first" and false gives "_reject".
        // The index is random either way.
        final int actorIndex = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE,
                ( isPlayerActor ? "_reject_first" : "_reject"), actorIndex);
    }

    @Override
    public final String getSitAnimation() {
        // The key ends in "_start" plus a random index.
        final int actorIndex = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_start", actorIndex);
    }

    @Override
    public final String getSpeechText(final boolean isPlayerActor) {
        // The suffix "_success" is the same for both values of isPlayerActor; only the random
        // index varies.
        final int actorIndex = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success", actorIndex);
    }

    @Override
    public final String getNameText() {
        // Draws its own index, independent of getSpeechText, so a "_success" key and a
        // "_success_response" key fetched together need not share a variant number.
        final int actorIndex = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_response", actorIndex);
    }

    @Override
    public final void animateWalk(final Direction direction, final long duration)
    {
        // Each direction plays a five-frame forward-and-back run, such as 0,1,2,3,4,3,2,1 for
        // DOWN, so the loop wraps from 1 to 0 smoothly. The caller's duration covers every frame.
        // A null direction throws NullPointerException from the switch.
        switch(direction)
        {
            case DOWN:
            {
                final int[] frameArray = new int[] {0, 1, 2, 3, 4, 3, 2, 1};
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
        // With fastMove, DOWN, LEFT and RIGHT switch to two-frame loops with paired durations; for
        // DOWN, frame 20 is held 1250 and frame 21 for 250. UP shows still frame 24. Each case
        // returns so that the loops below are skipped. A direction not listed here falls through
        // to the second switch.
        if (fastMove)
        {
            switch(direction)
            {
                case DOWN:
                {
                    final long[] duration = new long[] {1250L, 250L};
                    final int[] frameArray = new int[] {20, 21};
                    animateFrames(duration, frameArray);
                    
                    return;
                }
                case UP:
                {
                    showFrame(24);
                    
                    return;
                }
                case LEFT:
                {
                    final long[] duration = new long[] {1250L, 250L};
                    final int[] frameArray = new int[] {27, 28};
                    animateFrames(duration, frameArray);
                    
                    return;
                }
                case RIGHT:
                {
                    final long[] duration = new long[] {1250L, 250L};
                    final int[] frameArray = new int[] {31, 32};
                    animateFrames(duration, frameArray);
                    
                    return;
                }
            }
        }
        
        // Without fastMove, the DOWN, LEFT and RIGHT loops play a three-frame back-and-forth three
        // times and change only the first frame. DOWN gives 20,22,23,22, then 20,22,23,22, then
        // 21,22,23,22: twelve frames at 250 each. UP loops only 24,25,26,25.
        switch(direction)
        {
            case DOWN:
            {
                final long    duration = 250L;
                final int[] frameArray = new int[] {20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22};
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                
                break;
            }
            case UP:
            {
                final long    duration = 250L;
                final int[] frameArray = new int[] {24, 25, 26, 25};
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                
                break;
            }
            case LEFT:
            {
                final long    duration = 250L;
                final int[] frameArray = new int[] {27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29};
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                
                break;
            }
            case RIGHT:
            {
                final long    duration = 250L;
                final int[] frameArray = new int[] {31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33};
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
            }
        }
    }

    @Override
    public final void playWalkAnimation(final Direction direction, final int positionIndex)
    {
        // Each position has its own pose; directions without one fall back to the idle animation.
        final boolean fastMove = this.fastMove;
        // Position 0 has poses for DOWN (47–49) and UP (50–52); position 1 has one only for DOWN
        // (53–55). Other directions reuse playIdleAnimation with the fastMove copied above. Any
        // index other than 0 or 1 starts nothing.
        if (positionIndex == 0)
        {
            switch(direction)
            {
                case DOWN:
                {
                    final long    duration = 250L;
                    final int[] frameArray = new int[] {47, 48, 49, 48};
                    animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                    
                    return;
                }
                case UP:
                {
                    final long    duration = 250L;
                    final int[] frameArray = new int[] {50, 51, 52, 51};
                    animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                    
                    return;
                }
                default:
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
                    final int[] frameArray = new int[] {53, 54, 55, 54};
                    animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                    
                    return;
                }
                default:
                    playIdleAnimation(direction, fastMove);
            }
        }
        
    }

    @Override
    public final void playStandAnimation(final Direction direction)
    {
        // Each direction loops four frames back and forth at 250 apiece; DOWN gives 35,36,37,36.
        // Frames 35 to 46 cover DOWN, UP, LEFT and RIGHT in that order.
        switch(direction)
        {
            case DOWN:
            {
                final long    duration = 250L;
                final int[] frameArray = new int[] {35, 36, 37, 36};
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                
                break;
            }
            case UP:
            {
                final long    duration = 250L;
                final int[] frameArray = new int[] {38, 39, 40, 39};
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                
                break;
            }
            case LEFT:
            {
                final long    duration = 250L;
                final int[] frameArray = new int[] {41, 42, 43, 42};
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                
                break;
            }
            case RIGHT:
            {
                final long    duration = 250L;
                final int[] frameArray = new int[] {44, 45, 46, 45};
                animateFrames(duration, frameArray, Integer.MAX_VALUE, null);
                
                break;
            }
        }
    }
    
}
