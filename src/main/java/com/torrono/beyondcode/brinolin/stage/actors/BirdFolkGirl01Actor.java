/*
 * Defines the actor of type BIRD_FOLK_GIRL_01: a fixed tint, haggle text keys with random variant
 * numbers, and direction-based frame loops over one tiled texture. The text getters all call
 * EffectHelper.joinWithType with the "actor_haggle_" prefix, the actorType constant, a suffix and
 * a number from CommonUtils.randomInt. Walking uses indices 0 to 19, idle 20 to 34, standing 35 to
 * 46 and walk steps 47 to 55. playWalkAnimation relies on playIdleAnimation and the inherited
 * fastMove field for directions that have no step frames.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.battle.effect.EffectHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class BirdFolkGirl01Actor extends ActorAbstract {
    /**
     * Shared by getActorType and by every key built here as the type segment.
     */
    public static final ActorType actorType = ActorType.BIRD_FOLK_GIRL_01;

    @Override
    public final int getWalkFrames() {
        return 0;
    }

    @Override
    public final int getStandFrame() {
        return 1;
    }

    @Override
    public final ActorType getActorType() {
        return actorType;
    }

    @Override
    public final Color getTintColor() {
        return CommonUtils.DEFAULT_TINT;
    }

    @Override
    public final String getWalkAnimation() {
        // Drawn from CommonUtils.randomInt(1, 3 + 1) on each call. The helper's handling of the
        // upper bound sets the largest possible number.
        final int rand = CommonUtils.randomInt(1, 3 + 1);
        // Yields a "_fail_response" text key rather than an animation.
        return EffectHelper.joinWithType("actor_haggle_", this.actorType, "_fail_response", rand);
    }

    @Override
    public final String getIdleAnimation() {
        final int rand = CommonUtils.randomInt(1, 3 + 1);
        // Uses the same bounds with the "_fail" suffix and an independent draw.
        return EffectHelper.joinWithType("actor_haggle_", this.actorType, "_fail", rand);
    }

    @Override
    public final String getTalkAnimation(final boolean isReject) {
        // isReject chooses between "_reject_first" (true) and "_reject" (false).
        return EffectHelper.joinWithType(
                "actor_haggle_", this.actorType, isReject ? "_reject_first" : "_reject", CommonUtils.randomInt(1,  3 + 1));
    }

    @Override
    public final String getSitAnimation() {
        // The 4 + 1 bound gives "_start" keys one more possible variant number than the fail and
        // reject keys.
        return EffectHelper.joinWithType("actor_haggle_", this.actorType, "_start", CommonUtils.randomInt(1,  4 + 1));
    }

    @Override
    public final String getSpeechText(boolean isBalloon) {
        // The isBalloon argument does not affect the result.
        return EffectHelper.joinWithType("actor_haggle_", this.actorType, "_success", CommonUtils.randomInt(1, 3 + 1));
    }

    @Override
    public final String getNameText() {
        // The bounds 1 and 5 + 1 give "_success_response" the largest range of numbers in the
        // class.
        return EffectHelper.joinWithType("actor_haggle_", this.actorType, "_success_response", CommonUtils.randomInt(1,  5 + 1));
    }

    @Override
    public final void animateWalk(final Direction direction, final long frameRate) {
        // Switching on a null direction throws NullPointerException, and the default branch does
        // nothing.
        switch (direction) {
            case DOWN:
                // The forward-then-back order 0, 1, 2, 3, 4, 3, 2, 1 lets the loop repeat
                // smoothly. The caller's frameRate sets the timing here instead of the fixed 250.
                this.animateFrames(frameRate, new int[] {0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
                break;
            case UP:
                this.animateFrames(frameRate, new int[] {5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                this.animateFrames(frameRate, new int[] {10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                this.animateFrames(frameRate, new int[] {15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null);
                break;
            default: break;
        }
    }

    @Override
    public final void playIdleAnimation(Direction direction, boolean fastMove) {
        // fastMove selects the brief idle variants. Without it, the idle loops run at 250 per
        // frame.
        if (fastMove) {
            switch (direction) {
                case DOWN:
                    // Frame 20 lasts 1250 and frame 21 lasts 250, matched by array position.
                    this.animateFrames(new long[] {1250L, 250L}, new int[] {20, 21});
                    break;
                case UP:
                    // UP has one still frame in this branch.
                    this.showFrame(24);
                    break;
                case LEFT:
                    this.animateFrames(new long[] {1250L, 250L}, new int[] {27, 28});
                    break;
                case RIGHT:
                    this.animateFrames(new long[] {1250L, 250L}, new int[] {31, 32});
                    break;
                default: break;
            }
        } else {
            switch (direction) {
                case DOWN:
                    // One pass is 12 × 250 = 3000. The base pose swaps between 20 and 21, with 22,
                    // 23, 22 after each.
                    this.animateFrames(250L, new int[] {20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22},
                            Integer.MAX_VALUE, null);
                    break;
                case UP:
                    this.animateFrames(250L, new int[] {24, 25, 26, 25}, Integer.MAX_VALUE, null);
                    break;
                case LEFT:
                    this.animateFrames(250L, new int[] {27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29},
                            Integer.MAX_VALUE, null);
                    break;
                case RIGHT:
                    this.animateFrames(250L, new int[] {31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33},
                            Integer.MAX_VALUE, null);
                    break;
                default: break;
            }
        }
    }

    @Override
    public final void playWalkAnimation(Direction direction, int step) {
        // Kept in a local so that both fallback calls pass the actor's current fastMove mode.
        final boolean fastMove = this.fastMove;
        // Step values other than 0 and 1 trigger no animation.
        if (step == 0) {
            switch (direction) {
                case DOWN:
                    this.animateFrames(250L, new int[] {47, 48, 49, 48}, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    this.animateFrames(250L, new int[] {50, 51, 52, 51}, Integer.MAX_VALUE, null);
                    break;
                // LEFT and RIGHT reuse the idle animation at step 0.
                default: this.playIdleAnimation(direction, fastMove); break;
            }
        } else if (step == 1) {
            // Step 1 has frames only for DOWN. UP falls back to idle here, although it has step-0
            // frames.
            switch (direction) {
                case DOWN:
                    this.animateFrames(250L, new int[] {53, 54, 55, 54}, Integer.MAX_VALUE, null);
                    break;
                default: this.playIdleAnimation(direction, fastMove); break;
            }
        }
    }

    @Override
    public final void playStandAnimation(final Direction direction) {
        // Standing loops use frames 35 to 46, three per direction with the middle frame repeated.
        switch (direction) {
            case DOWN:
                this.animateFrames(250L, new int[] {35, 36, 37, 36}, Integer.MAX_VALUE, null);
                break;
            case UP:
                this.animateFrames(250L, new int[] {38, 39, 40, 39}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                this.animateFrames(250L, new int[] {41, 42, 43, 42}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                this.animateFrames(250L, new int[] {44, 45, 46, 45}, Integer.MAX_VALUE, null);
                break;
            default: break;
        }
    }

    public BirdFolkGirl01Actor(final float x,
                                final float y,
                                final TiledTextureRegion texture,
                                final TiledTextureRegion shadowTexture,
                                final boolean isBattleScene,
                                final SceneType sceneType,
                                final SceneContext sceneContext,
                                final float targetX,
                                final float targetY) {
        // Forwards all constructor arguments to ActorAbstract without change.
        super(x, y, texture, shadowTexture, isBattleScene, sceneType, sceneContext, targetX, targetY);
    }
}
