/*
 * Supplies a third beach actor's sprite animations and haggling text keys as ActorAbstract
 * overrides, with the same frame layout and key suffixes as the other beach actors but its own
 * ActorType. Text getters join the "actor_haggle_" prefix, that type, a suffix and a
 * CommonUtils.randomInt draw, so consecutive calls may differ. Animation methods turn a Direction
 * into fixed frame sequences from the constructor's tiled regions. playWalkAnimation delegates to
 * playIdleAnimation where it lacks frames, forwarding the inherited fastMove flag.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import text.StringConcat;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class BeachMan03Actor extends ActorAbstract {
    
    /**
     * Shared by all instances and embedded in each key built below.
     */
    public static final ActorType beachMan03Type = ActorType.BEACH_MAN_03;
    
    @Override
    public final ActorType getActorType() {
        return beachMan03Type;
    }
    
    @Override
    public final String getTalkAnimation(final boolean isExtra) {
        // Yields a reject-family text key despite the name; isExtra chooses "_reject_first" over
        // "_reject", with a random trailing number.
        if (isExtra) {
            return StringConcat.concat("actor_haggle_", beachMan03Type, "_reject_first", CommonUtils.randomInt(1, 4));
        }
        else {
            return StringConcat.concat("actor_haggle_", beachMan03Type, "_reject", CommonUtils.randomInt(1, 4));
        }
    }
    
    @Override
    public final String getSpeechText(final boolean isExtra) {
        // isExtra selects "_success_first" over "_success"; the number is drawn as for the other
        // keys.
        if (isExtra) {
            return StringConcat.concat("actor_haggle_", beachMan03Type, "_success_first", CommonUtils.randomInt(1, 4));
        }
        else {
            return StringConcat.concat("actor_haggle_", beachMan03Type, "_success", CommonUtils.randomInt(1, 4));
        }
    }
    
    @Override
    public final String getSitAnimation() {
        // Returns a "_start" text key, not an animation name.
        return StringConcat.concat("actor_haggle_", beachMan03Type, "_start", CommonUtils.randomInt(1, 4));
    }
    
    @Override
    public final String getIdleAnimation() {
        return StringConcat.concat("actor_haggle_", beachMan03Type, "_fail", CommonUtils.randomInt(1, 4));
    }
    
    @Override
    public final String getWalkAnimation() {
        return StringConcat.concat("actor_haggle_", beachMan03Type, "_fail_response", CommonUtils.randomInt(1, 4));
    }
    
    @Override
    public final String getNameText() {
        // The only getter that uses randomInt(1, 5); the others use (1, 4), so this suffix range
        // differs.
        return StringConcat.concat("actor_haggle_", beachMan03Type, "_success_response", CommonUtils.randomInt(1, 5));
    }
    
    /**
     * isFastFrames has no effect here. UP shows the still frame 22, while DOWN, LEFT and RIGHT
     * alternate a 1500 ms frame with a 250 ms frame.
     */
    @Override
    public final void playIdleAnimation(final Direction dir, final boolean isFastFrames) {
        switch (dir) {
            case UP: {
                showFrame(22);
                break;
            }
            case DOWN: {
                animateFrames(new long[] { 1500L, 250L }, new int[] { 20, 21 });
                break;
            }
            case LEFT: {
                animateFrames(new long[] { 1500L, 250L }, new int[] { 23, 24 });
                break;
            }
            case RIGHT: {
                animateFrames(new long[] { 1500L, 250L }, new int[] { 25, 26 });
                break;
            }
        }
    }
    
    @Override
    public final void playWalkAnimation(final Direction dir, final int frameToPlay) {
        // Read once so the idle fallback receives the actor's current speed flag.
        final boolean isMovingFast = this.fastMove;
        // Set 0 has DOWN and UP loops and set 1 has only DOWN; other frameToPlay values do nothing
        // here.
        switch (frameToPlay) {
            case 0: {
                switch (dir) {
                    case DOWN: {
                        // Four 250 ms steps make a 1000 ms cycle; stepping back through 40 avoids
                        // doubling an end frame when the run repeats.
                        this.animateFrames(250L, new int[] { 39, 40, 41, 40 }, Integer.MAX_VALUE, null);
                        break;
                    }
                    case UP: {
                        this.animateFrames(250L, new int[] { 42, 43, 44, 43 }, Integer.MAX_VALUE, null);
                        break;
                    }
                    // Set 0 has no side-facing frames, so LEFT and RIGHT fall back to the idle
                    // pose.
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
                        this.animateFrames(250L, new int[] { 45, 46, 47, 46 }, Integer.MAX_VALUE, null);
                        break;
                    }
                    // In set 1 every direction except DOWN, including UP, falls back to idle.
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
        // Three frames per direction with no return frame, so a repeat jumps from the third frame
        // straight back to the first.
        switch (dir) {
            case DOWN: {
                this.animateFrames(250L, new int[] { 27, 28, 29 }, Integer.MAX_VALUE, null);
                break;
            }
            case LEFT: {
                this.animateFrames(250L, new int[] { 33, 34, 35 }, Integer.MAX_VALUE, null);
                break;
            }
            case RIGHT: {
                this.animateFrames(250L, new int[] { 36, 37, 38 }, Integer.MAX_VALUE, null);
                break;
            }
            case UP: {
                this.animateFrames(250L, new int[] { 30, 31, 32 }, Integer.MAX_VALUE, null);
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
        // Each of the eight frames gets duration, so 100 ms gives an 800 ms cycle running out
        // through five frames and back through three. Frame blocks are DOWN 0–4, UP 5–9, LEFT
        // 10–14 and RIGHT 15–19.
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
        // 0 and 1 are the frameToPlay values playWalkAnimation handles.
        return 0;
    }
    
    @Override
    public final int getStandFrame() {
        return 1;
    }
    
    /**
     * Passes everything unchanged to ActorAbstract; this class holds no instance state.
     */
    public BeachMan03Actor(final float x, final float y, final TiledTextureRegion idleRegion, final TiledTextureRegion walkRegion, final boolean interactive, final SceneType type, final SceneContext context, final float idleDim, final float walkDim) {
        super(x, y, idleRegion, walkRegion, interactive, type, context, idleDim, walkDim);
    }
}
