/*
 * Drives a desert man actor's sprite by mapping each facing to a frame sequence on its tiled
 * texture, and supplies randomly varied haggle text keys. animateWalk uses frames 0–19 in four
 * rows of five, playIdleAnimation 20–34, playStandAnimation 35–46 and playWalkAnimation 47–55.
 * playWalkAnimation falls back to playIdleAnimation, passing the inherited fastMove flag as its
 * move argument, so the idle branch chosen depends on that flag. Each string getter joins the
 * "actor_haggle_" prefix, actorType, a suffix and a random variant number through
 * EffectHelper.joinWithType, so repeated calls can return different keys.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class DesertMan04Actor extends ActorAbstract {
    /**
     * Shared by every instance; besides being returned by getActorType it is embedded in every
     * haggle key below.
     */
    public static final ActorType actorType = ActorType.DESERT_MAN_04;

    public DesertMan04Actor(final float x,
                            final float y,
                            final TiledTextureRegion textureRegion,
                            final TiledTextureRegion shadowTextureRegion,
                            final boolean monster,
                            final SceneType type,
                            final SceneContext ctx,
                            final float vX,
                            final float vY) {
        super(x, y, textureRegion, shadowTextureRegion, monster, type, ctx, vX, vY);
    }

    /**
     * Each facing owns a row of five frames played forward and back without repeating the end
     * frames, so one cycle is 8 steps; with duration 100 a cycle lasts 800. A Direction value
     * outside these four cases starts nothing.
     */
    @Override
    public final void animateWalk(final Direction direction, final long duration) {
        switch (direction) {
            case DOWN:
                this.animateFrames(duration, new int[]{0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
                break;
            case UP:
                this.animateFrames(duration, new int[]{5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                this.animateFrames(duration, new int[]{10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                this.animateFrames(duration, new int[]{15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null);
                break;
        }
    }

    @Override
    public final ActorType getActorType() {
        return actorType;
    }

    /**
     * Calls CommonUtils.randomColor each time, so two calls may return different tints unless the
     * caller keeps the first.
     */
    @Override
    public final Color getTintColor() {
        return CommonUtils.randomColor();
    }

    /**
     * Frame 1 is also the second frame of the DOWN walk row in animateWalk.
     */
    @Override
    public final int getStandFrame() {
        return 1;
    }

    @Override
    public final int getWalkFrames() {
        return 0;
    }

    /**
     * Despite the name it returns a key, not an animation: the "_fail" suffix with a variant from
     * randomInt(1, 4), drawn anew on each call.
     */
    @Override
    public final String getIdleAnimation() {
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail", CommonUtils.randomInt(1, 4));
    }

    /**
     * Same shape as getIdleAnimation, with the "_fail_response" suffix and the same variant range.
     */
    @Override
    public final String getWalkAnimation() {
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail_response", CommonUtils.randomInt(1, 4));
    }

    /**
     * The first flag picks "_reject_first" over "_reject"; both branches share the same variant
     * range.
     */
    @Override
    public final String getTalkAnimation(boolean first) {
        if (first) {
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_reject_first", CommonUtils.randomInt(1, 4));
        } else {
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_reject", CommonUtils.randomInt(1, 4));
        }
    }

    @Override
    public final String getSitAnimation() {
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_start", CommonUtils.randomInt(1, 4));
    }

    /**
     * The first flag picks "_success_first" over "_success", mirroring getTalkAnimation.
     */
    @Override
    public final String getSpeechText(boolean first) {
        if (first) {
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_first", CommonUtils.randomInt(1, 4));
        } else {
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_success", CommonUtils.randomInt(1, 4));
        }
    }

    /**
     * The only key drawn from randomInt(1, 5), a range one wider at the top than the other getters
     * use.
     */
    @Override
    public final String getNameText() {
        return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_response", CommonUtils.randomInt(1, 5));
    }

    @Override
    public final void playIdleAnimation(final Direction direction, final boolean move) {
        // With move true, LEFT, RIGHT and DOWN alternate two frames with per-frame times 1250 and
        // 250, so the first frame holds five times as long; UP stays on still frame 24.
        if (move) {
            switch (direction) {
                case LEFT:
                    this.animateFrames(new long[]{1250, 250}, new int[]{27, 28});
                    break;
                case RIGHT:
                    this.animateFrames(new long[]{1250, 250}, new int[]{31, 32});
                    break;
                case UP:
                    this.showFrame(24);
                    break;
                case DOWN:
                    this.animateFrames(new long[]{1250, 250}, new int[]{20, 21});
                    break;
            }
        } else {
            // With move false every sequence loops at 250 per frame; the twelve-frame RIGHT cycle
            // (31,33,34,33 twice, then 32,33,34,33) lasts 12 × 250 = 3000 and swaps its lead frame
            // in the last third.
            switch (direction) {
                case LEFT:
                    this.animateFrames(250, new int[]{27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29}, Integer.MAX_VALUE, null);
                    break;
                case RIGHT:
                    this.animateFrames(250, new int[]{31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33}, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    this.animateFrames(250, new int[]{24, 25, 26, 25}, Integer.MAX_VALUE, null);
                    break;
                case DOWN:
                    this.animateFrames(250, new int[]{20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22}, Integer.MAX_VALUE, null);
                    break;
            }
        }
    }

    @Override
    public final void playWalkAnimation(Direction direction, int step) {
        // Read once and used as the move argument, so with fastMove true the fallback takes the
        // move branch of playIdleAnimation.
        final boolean fast = this.fastMove;
        // Directions without a dedicated animation fall back to the idle animation
        if (step == 0) {
            // Step 0 has its own loops only for UP (50–52) and DOWN (47–49).
            switch (direction) {
                case UP:
                    this.animateFrames(250, new int[]{50, 51, 52, 51}, Integer.MAX_VALUE, null);
                    break;
                case DOWN:
                    this.animateFrames(250, new int[]{47, 48, 49, 48}, Integer.MAX_VALUE, null);
                    break;
                default:
                    playIdleAnimation(direction, fast);
                    break;
            }
        } else if (step == 1) {
            // Step 1 has a loop only for DOWN (53–55); a step other than 0 or 1 starts no
            // animation at all.
            switch (direction) {
                case DOWN:
                    this.animateFrames(250, new int[]{53, 54, 55, 54}, Integer.MAX_VALUE, null);
                    break;
                default:
                    playIdleAnimation(direction, fast);
                    break;
            }
        }
    }

    @Override
    public final void playStandAnimation(Direction direction) {
        // Each facing loops a four-frame ping-pong at 250 per frame, e.g. LEFT 41,42,43,42 lasts
        // 1000 per cycle.
        switch (direction) {
            case LEFT:
                this.animateFrames(250, new int[]{41, 42, 43, 42}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                this.animateFrames(250, new int[]{44, 45, 46, 45}, Integer.MAX_VALUE, null);
                break;
            case UP:
                this.animateFrames(250, new int[]{38, 39, 40, 39}, Integer.MAX_VALUE, null);
                break;
            case DOWN:
                this.animateFrames(250, new int[]{35, 36, 37, 36}, Integer.MAX_VALUE, null);
                break;
        }
    }
}
