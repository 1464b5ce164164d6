/*
 * Supplies a second beach actor's sprite animations and haggling text keys as ActorAbstract
 * overrides. Its frame layout and key suffixes match the first beach actor, and only the ActorType
 * constant in the keys differs. Each text getter combines the "actor_haggle_" prefix, that type, a
 * suffix and a CommonUtils.randomInt draw, so keys vary between calls. The animation methods map a
 * Direction to fixed frame indices. playWalkAnimation reuses playIdleAnimation where it has no
 * frames, passing the inherited fastMove flag.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import text.StringConcat;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class BeachMan02Actor extends ActorAbstract {
    
    /**
     * Static, so every instance shares this type, and it is embedded in each text key the getters
     * build.
     */
    public static final ActorType beachMan02Type = ActorType.BEACH_MAN_02;
    
    @Override
    public final ActorType getActorType() {
        return beachMan02Type;
    }
    
    @Override
    public final String getTalkAnimation(final boolean isExtra) {
        // The result is a reject-family text key, not an animation; isExtra chooses
        // "_reject_first" over "_reject", with a random trailing number.
        if (isExtra) {
            return StringConcat.concat("actor_haggle_", beachMan02Type, "_reject_first", CommonUtils.randomInt(1, 4));
        }
        else {
            return StringConcat.concat("actor_haggle_", beachMan02Type, "_reject", CommonUtils.randomInt(1, 4));
        }
    }
    
    @Override
    public final String getSpeechText(final boolean isExtra) {
        // isExtra chooses the "_success_first" family over "_success"; the number is drawn the
        // same way as for reject keys.
        if (isExtra) {
            return StringConcat.concat("actor_haggle_", beachMan02Type, "_success_first", CommonUtils.randomInt(1, 4));
        }
        else {
            return StringConcat.concat("actor_haggle_", beachMan02Type, "_success", CommonUtils.randomInt(1, 4));
        }
    }
    
    @Override
    public final String getSitAnimation() {
        // Returns a "_start" text key rather than an animation name.
        return StringConcat.concat("actor_haggle_", beachMan02Type, "_start", CommonUtils.randomInt(1, 4));
    }
    
    @Override
    public final String getIdleAnimation() {
        return StringConcat.concat("actor_haggle_", beachMan02Type, "_fail", CommonUtils.randomInt(1, 4));
    }
    
    @Override
    public final String getWalkAnimation() {
        return StringConcat.concat("actor_haggle_", beachMan02Type, "_fail_response", CommonUtils.randomInt(1, 4));
    }
    
    @Override
    public final String getNameText() {
        // The only getter that draws with randomInt(1, 5) rather than (1, 4), so its suffix range
        // differs from the other keys.
        return StringConcat.concat("actor_haggle_", beachMan02Type, "_success_response", CommonUtils.randomInt(1, 5));
    }
    
    /**
     * isFastFrames is ignored, so both speeds give the same idle. UP is the still frame 22, and
     * the other directions alternate two frames at 1500 ms then 250 ms, a 1750 ms cycle.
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
        // The speed flag is captured once and handed to playIdleAnimation so fallbacks reflect the
        // actor's current speed.
        final boolean isMovingFast = this.fastMove;
        // Set 0 animates DOWN and UP and set 1 animates only DOWN; other frameToPlay values start
        // nothing here.
        switch (frameToPlay) {
            case 0: {
                switch (dir) {
                    case DOWN: {
                        // 250 ms per step over four steps is a 1000 ms cycle; the return through
                        // 40 keeps a repeat from doubling frame 39 or 41.
                        this.animateFrames(250L, new int[] { 39, 40, 41, 40 }, Integer.MAX_VALUE, null);
                        break;
                    }
                    case UP: {
                        this.animateFrames(250L, new int[] { 42, 43, 44, 43 }, Integer.MAX_VALUE, null);
                        break;
                    }
                    // Set 0 has no side-facing frames, so LEFT and RIGHT show the idle pose.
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
                    // Only DOWN has frames in set 1, so UP also falls back to idle.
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
        // Three-frame runs with no return frame, unlike the walk sets, so each repeat jumps
        // straight from the last frame back to the first.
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
        // duration applies per frame across eight frames, so 100 ms makes an 800 ms cycle going
        // out through five frames and back through three. The blocks are DOWN 0–4, UP 5–9, LEFT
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
        // Matches frame set 0 in playWalkAnimation, one of the two values it handles.
        return 0;
    }
    
    @Override
    public final int getStandFrame() {
        return 1;
    }
    
    /**
     * Every argument goes unchanged to ActorAbstract; the class adds no instance state.
     */
    public BeachMan02Actor(final float x, final float y, final TiledTextureRegion idleRegion, final TiledTextureRegion walkRegion, final boolean interactive, final SceneType type, final SceneContext context, final float idleDim, final float walkDim) {
        super(x, y, idleRegion, walkRegion, interactive, type, context, idleDim, walkDim);
    }
}
