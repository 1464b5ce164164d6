/*
 * Supplies a fourth beach actor's sprite animations and haggling text keys as ActorAbstract
 * overrides. Its key getters match the other beach actors apart from the ActorType, each adding a
 * CommonUtils.randomInt draw so keys vary per call. Its sprite sheet is laid out differently: idle
 * frames run 20–33, stand frames 34–45 and walk sets 46–54. Its idle animation depends on
 * isFastFrames, so the fastMove flag that playWalkAnimation reads and forwards changes how its
 * idle fallbacks look.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import text.StringConcat;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class BeachMan04Actor extends ActorAbstract {
    
    /**
     * Static and shared by all instances; it forms the middle of every key below.
     */
    public static final ActorType beachMan04Type = ActorType.BEACH_MAN_04;
    
    @Override
    public final ActorType getActorType() {
        return beachMan04Type;
    }
    
    @Override
    public final String getTalkAnimation(final boolean isExtra) {
        // A reject-family text key despite the name; isExtra picks "_reject_first" over "_reject",
        // followed by a random number.
        if (isExtra) {
            return StringConcat.concat("actor_haggle_", beachMan04Type, "_reject_first", CommonUtils.randomInt(1, 4));
        }
        else {
            return StringConcat.concat("actor_haggle_", beachMan04Type, "_reject", CommonUtils.randomInt(1, 4));
        }
    }
    
    @Override
    public final String getSpeechText(final boolean isExtra) {
        // isExtra picks "_success_first" over "_success", with the number drawn as for the reject
        // keys.
        if (isExtra) {
            return StringConcat.concat("actor_haggle_", beachMan04Type, "_success_first", CommonUtils.randomInt(1, 4));
        }
        else {
            return StringConcat.concat("actor_haggle_", beachMan04Type, "_success", CommonUtils.randomInt(1, 4));
        }
    }
    
    @Override
    public final String getSitAnimation() {
        // Returns a "_start" text key, not an animation name.
        return StringConcat.concat("actor_haggle_", beachMan04Type, "_start", CommonUtils.randomInt(1, 4));
    }
    
    @Override
    public final String getIdleAnimation() {
        return StringConcat.concat("actor_haggle_", beachMan04Type, "_fail", CommonUtils.randomInt(1, 4));
    }
    
    @Override
    public final String getWalkAnimation() {
        return StringConcat.concat("actor_haggle_", beachMan04Type, "_fail_response", CommonUtils.randomInt(1, 4));
    }
    
    @Override
    public final String getNameText() {
        // Uses randomInt(1, 5) where the other getters use (1, 4), so its suffix range differs.
        return StringConcat.concat("actor_haggle_", beachMan04Type, "_success_response", CommonUtils.randomInt(1, 5));
    }
    
    @Override
    public final void playIdleAnimation(final Direction dir, final boolean isFastFrames) {
        // When the flag is true, UP and RIGHT show the still frames 24 and 31, and DOWN and LEFT
        // alternate two frames held for 1250 ms and then 250 ms.
        if (isFastFrames) {
            switch (dir) {
                case UP: {
                    showFrame(24);
                    break;
                }
                case DOWN: {
                    animateFrames(new long[] { 1250L, 250L }, new int[] { 20, 21 });
                    break;
                }
                case LEFT: {
                    animateFrames(new long[] { 1250L, 250L }, new int[] { 27, 28 });
                    break;
                }
                case RIGHT: {
                    showFrame(31);
                    break;
                }
            }
        }
        else {
            // When the flag is false, every direction loops at 250 ms per frame. UP and RIGHT
            // swing over three frames in a 1000 ms cycle, while DOWN and LEFT run twelve-frame,
            // 3000 ms cycles.
            switch (dir) {
                case UP: {
                    this.animateFrames(250L, new int[] { 24, 25, 26, 25 }, Integer.MAX_VALUE, null);
                    break;
                }
                case DOWN: {
                    // The lead frame alternates 20, 20, 21 across three four-frame groups, each
                    // group followed by 22, 23, 22, so frame 21 appears once per cycle.
                    this.animateFrames(250L, new int[] { 20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22 }, Integer.MAX_VALUE, null);
                    break;
                }
                case LEFT: {
                    this.animateFrames(250L, new int[] { 27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29 }, Integer.MAX_VALUE, null);
                    break;
                }
                case RIGHT: {
                    this.animateFrames(250L, new int[] { 31, 32, 33, 32 }, Integer.MAX_VALUE, null);
                    break;
                }
            }
        }
    }
    
    @Override
    public final void playWalkAnimation(final Direction dir, final int frameToPlay) {
        // The speed flag is read once; here it selects between the two idle variants when the walk
        // falls back to idle.
        final boolean isMovingFast = this.fastMove;
        // Set 0 animates DOWN and UP and set 1 animates only DOWN; any other frameToPlay value
        // starts nothing.
        switch (frameToPlay) {
            case 0: {
                switch (dir) {
                    case DOWN: {
                        // Walk frames start at 46 on this sheet, after the longer idle range; four
                        // 250 ms steps make a 1000 ms cycle.
                        this.animateFrames(250L, new int[] { 46, 47, 48, 47 }, Integer.MAX_VALUE, null);
                        break;
                    }
                    case UP: {
                        this.animateFrames(250L, new int[] { 49, 50, 51, 50 }, Integer.MAX_VALUE, null);
                        break;
                    }
                    // Set 0 has no side-facing frames, so LEFT and RIGHT fall back to idle, which
                    // varies with fastMove.
                    default: {
                        this.playIdleAnimation(dir, isMovingFast);
                        break;
                    }
                }
                break;
            }
            case 1: {
                switch (dir) {
                    case DOWN: {
                        this.animateFrames(250L, new int[] { 52, 53, 54, 53 }, Integer.MAX_VALUE, null);
                        break;
                    }
                    // Set 1 only covers DOWN, so UP also falls back to idle.
                    default: {
                        this.playIdleAnimation(dir, isMovingFast);
                        break;
                    }
                }
                break;
            }
        }
    }
    
    @Override
    public final void playStandAnimation(final Direction dir) {
        // DOWN uses four frames, returning through 35 so a repeat does not double an end frame.
        // The other directions use three frames and jump straight back.
        switch (dir) {
            case DOWN: {
                this.animateFrames(250L, new int[] { 34, 35, 36, 35 }, Integer.MAX_VALUE, null);
                break;
            }
            case LEFT: {
                this.animateFrames(250L, new int[] { 40, 41, 42 }, Integer.MAX_VALUE, null);
                break;
            }
            case RIGHT: {
                this.animateFrames(250L, new int[] { 43, 44, 45 }, Integer.MAX_VALUE, null);
                break;
            }
            case UP: {
                this.animateFrames(250L, new int[] { 37, 38, 39 }, Integer.MAX_VALUE, null);
                break;
            }
        }
    }
    
    @Override
    public final Color getTintColor() {
        // Every instance uses the shared default tint.
        return CommonUtils.DEFAULT_TINT;
    }
    
    @Override
    public final void animateWalk(final Direction dir, final long duration) {
        // The walk blocks match the other beach actors. duration is applied to each of eight
        // frames, so 100 ms gives an 800 ms cycle.
        switch (dir) {
            case DOWN: {
                this.animateFrames(duration, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null);
                break;
            }
            case LEFT: {
                this.animateFrames(duration, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null);
                break;
            }
            case RIGHT: {
                this.animateFrames(duration, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null);
                break;
            }
            case UP: {
                this.animateFrames(duration, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null);
                break;
            }
        }
    }
    
    @Override
    public final int getWalkFrames() {
        // 0 and 1 are the two frameToPlay values playWalkAnimation handles.
        return 0;
    }
    
    @Override
    public final int getStandFrame() {
        return 1;
    }
    
    /**
     * All arguments are passed unchanged to ActorAbstract; the class adds no instance state.
     */
    public BeachMan04Actor(final float x, final float y, final TiledTextureRegion idleRegion, final TiledTextureRegion walkRegion, final boolean interactive, final SceneType type, final SceneContext context, final float idleDim, final float walkDim) {
        super(x, y, idleRegion, walkRegion, interactive, type, context, idleDim, walkDim);
    }
}
