/*
 * Supplies one beach actor's sprite animations and the text keys it uses when haggling, as
 * overrides of ActorAbstract. Each text getter builds a key from the "actor_haggle_" prefix, the
 * ActorType constant, a suffix and a number from CommonUtils.randomInt, so repeated calls can
 * return different keys. The play and animate methods map a Direction to fixed frame indices of
 * the tiled regions given to the constructor. playWalkAnimation falls back to playIdleAnimation
 * for directions it has no frames for, passing the inherited fastMove flag through.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import text.StringConcat;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class BeachMan01Actor extends ActorAbstract {
    
    /**
     * Static, so every instance reports the same type, and the same value is embedded in each text
     * key below.
     */
    public static final ActorType beachMan01Type = ActorType.BEACH_MAN_01;
    
    @Override
    public final ActorType getActorType() {
        return beachMan01Type;
    }
    
    @Override
    public final String getTalkAnimation(final boolean isExtra) {
        // Despite the method name, the result is a text key from the reject family; isExtra picks
        // "_reject_first" over "_reject", and the trailing number can differ on each call.
        if (isExtra) {
            return StringConcat.concat("actor_haggle_", beachMan01Type, "_reject_first", CommonUtils.randomInt(1, 4));
        }
        else {
            return StringConcat.concat("actor_haggle_", beachMan01Type, "_reject", CommonUtils.randomInt(1, 4));
        }
    }
    
    @Override
    public final String getSpeechText(final boolean isExtra) {
        // isExtra picks the "_success_first" family over "_success"; the random suffix is drawn
        // the same way as in the reject keys.
        if (isExtra) {
            return StringConcat.concat("actor_haggle_", beachMan01Type, "_success_first", CommonUtils.randomInt(1, 4));
        }
        else {
            return StringConcat.concat("actor_haggle_", beachMan01Type, "_success", CommonUtils.randomInt(1, 4));
        }
    }
    
    @Override
    public final String getSitAnimation() {
        // Returns a "_start" key rather than an animation name.
        return StringConcat.concat("actor_haggle_", beachMan01Type, "_start", CommonUtils.randomInt(1, 4));
    }
    
    @Override
    public final String getIdleAnimation() {
        return StringConcat.concat("actor_haggle_", beachMan01Type, "_fail", CommonUtils.randomInt(1, 4));
    }
    
    @Override
    public final String getWalkAnimation() {
        return StringConcat.concat("actor_haggle_", beachMan01Type, "_fail_response", CommonUtils.randomInt(1, 4));
    }
    
    @Override
    public final String getNameText() {
        // The only getter that draws with randomInt(1, 5) instead of (1, 4), so its numeric suffix
        // has a different range from the other keys.
        return StringConcat.concat("actor_haggle_", beachMan01Type, "_success_response", CommonUtils.randomInt(1, 5));
    }
    
    /**
     * isFastFrames is not read here, so fast and normal idle look the same. UP holds the still
     * frame 22, while each other direction alternates two frames, showing the first for 1500 ms
     * and the second for 250 ms (a 1750 ms pair).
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
        // fastMove is read once and forwarded so that any idle fallback gets the actor's current
        // speed flag.
        final boolean isMovingFast = this.fastMove;
        // Set 0 has DOWN and UP loops and set 1 has only a DOWN loop; any other frameToPlay value
        // starts nothing here.
        switch (frameToPlay) {
            case 0: {
                switch (dir) {
                    case DOWN: {
                        // Four steps of 250 ms give a 1000 ms cycle; returning through 40 means a
                        // repeat goes 41→40→39 without doubling an end frame.
                        this.animateFrames(250L, new int[] { 39, 40, 41, 40 }, Integer.MAX_VALUE, null);
                        break;
                    }
                    case UP: {
                        this.animateFrames(250L, new int[] { 42, 43, 44, 43 }, Integer.MAX_VALUE, null);
                        break;
                    }
                    // Set 0 has no side-facing frames, so LEFT and RIGHT show the idle pose for
                    // that direction.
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
                    // Set 1 has frames only for DOWN, so even UP falls back to idle here.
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
        // Three-frame runs with no return frame, so each repeat jumps from the last frame back to
        // the first. Frames 27–38 sit between the idle range (20–26) and the walk sets (39–47).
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
        // Every instance uses the shared default tint; there is no per-instance colouring.
        return CommonUtils.DEFAULT_TINT;
    }
    
    @Override
    public final void animateWalk(final Direction dir, final long duration) {
        // duration is applied to each of eight frames, so 100 ms gives an 800 ms cycle up through
        // five frames and back through three. The blocks are DOWN 0–4, UP 5–9, LEFT 10–14 and
        // RIGHT 15–19.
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
        // 0 and 1 are the two frameToPlay values that playWalkAnimation handles.
        return 0;
    }
    
    @Override
    public final int getStandFrame() {
        return 1;
    }
    
    /**
     * All arguments pass straight to ActorAbstract; the class keeps no instance state of its own.
     */
    public BeachMan01Actor(final float x, final float y, final TiledTextureRegion idleRegion, final TiledTextureRegion walkRegion, final boolean interactive, final SceneType type, final SceneContext context, final float idleDim, final float walkDim) {
        super(x, y, idleRegion, walkRegion, interactive, type, context, idleDim, walkDim);
    }
}
