/*
 * Gives one desert-woman actor its sprite-sheet frame map and its resource keys on top of
 * ActorAbstract. Each String getter draws a variant number from CommonUtils.randomInt and passes
 * it to EffectHelper.joinWithType with the "actor_haggle_" prefix, TYPE and a suffix, so repeated
 * calls can return different keys. The play and animate methods choose a frame list by Direction
 * and hand it to the inherited animateFrames or showFrame. Where playWalkAnimation has no frames
 * for a case, it falls back to playIdleAnimation using the inherited fastMove field.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.battle.effect.EffectHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class DesertWoman02Actor extends ActorAbstract {

    // Constants
    public static final ActorType TYPE = ActorType.DESERT_WOMAN_02;

    // Constructor
    public DesertWoman02Actor(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final TiledTextureRegion pShadowRegion, final boolean pFastMove, final SceneType pSceneType, final SceneContext pSceneContext, final float pWidth, final float pHeight) {
        // Every argument goes to ActorAbstract unchanged, so all position, texture, shadow, speed
        // and scene setup happens there.
        super(pX, pY, pTiledTextureRegion, pShadowRegion, pFastMove, pSceneType, pSceneContext, pWidth, pHeight);
    }

    @Override
    public final ActorType getActorType() {
        return TYPE;
    }

    @Override
    public final Color getTintColor() {
        return CommonUtils.DEFAULT_TINT;
    }

    @Override
    public final int getStandFrame() {
        return 1;
    }

    @Override
    public final int getWalkFrames() {
        return 0;
    }

    @Override
    public final String getIdleAnimation() {
        // The variant comes from randomInt(1, 4), so two calls can name different "_fail" keys; a
        // caller that needs the same key twice must keep the returned string.
        final int i = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail", i);
    }

    @Override
    public final String getWalkAnimation() {
        final int i = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail_response", i);
    }

    @Override
    public final String getTalkAnimation(final boolean pFirstTime) {
        // pFirstTime only switches the suffix between "_reject_first" and "_reject"; each branch
        // draws its own variant with the same bounds.
        if (pFirstTime) {
            final int i = CommonUtils.randomInt(1, 4);
            return EffectHelper.joinWithType("actor_haggle_", TYPE, "_reject_first", i);
        } else {
            final int i = CommonUtils.randomInt(1, 4);
            return EffectHelper.joinWithType("actor_haggle_", TYPE, "_reject", i);
        }
    }

    @Override
    public final String getSitAnimation() {
        final int i = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_start", i);
    }

    @Override
    public final String getSpeechText(final boolean pFirstTime) {
        if (pFirstTime) {
            final int i = CommonUtils.randomInt(1, 4);
            return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_first", i);
        } else {
            final int i = CommonUtils.randomInt(1, 4);
            return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success", i);
        }
    }

    @Override
    public final String getNameText() {
        // The upper bound here is 5 where every other getter passes 4, so this key is drawn from a
        // range one wider than theirs.
        final int i = CommonUtils.randomInt(1, 5);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_response", i);
    }

    @Override
    public final void playIdleAnimation(final Direction pDirection, final boolean pFastMove) {
        // A null pDirection throws NullPointerException at the switch, and a direction outside the
        // four cases starts nothing.
        if (pFastMove) {
            switch (pDirection) {
                case DOWN:
                    // The durations pair with the frames, so frame 20 is held for 1250 and frame
                    // 21 for 250, five times as long on the base pose.
                    animateFrames(new long[]{1250, 250}, new int[]{20, 21});
                    break;
                case UP:
                    // Facing UP, the fast idle is a still frame, not a loop.
                    showFrame(24);
                    break;
                case LEFT:
                    animateFrames(new long[]{1250, 250}, new int[]{27, 28});
                    break;
                case RIGHT:
                    animateFrames(new long[]{1250, 250}, new int[]{31, 32});
                    break;
            }
        } else {
            switch (pDirection) {
                case DOWN:
                    // Twelve entries at a 250 step: the 22-23-22 motion follows 20 twice and then
                    // 21, so the 21 pose appears once per three rounds.
                    animateFrames(250, new int[]{20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22}, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    animateFrames(250, new int[]{24, 25, 26, 25}, Integer.MAX_VALUE, null);
                    break;
                case LEFT:
                    animateFrames(250, new int[]{27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29}, Integer.MAX_VALUE, null);
                    break;
                case RIGHT:
                    animateFrames(250, new int[]{31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33}, Integer.MAX_VALUE, null);
                    break;
            }
        }
    }

    @Override
    public final void playWalkAnimation(final Direction pDirection, final int pIndex) {
        // Reading the inherited fastMove here makes each fallback below follow the actor's own
        // speed setting.
        final boolean s = fastMove;
        // Only indices 0 and 1 are handled; any other pIndex starts no animation.
        if (pIndex == 0) {
            switch (pDirection) {
                case DOWN:
                    animateFrames(250, new int[]{47, 48, 49, 48}, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    animateFrames(250, new int[]{50, 51, 52, 51}, Integer.MAX_VALUE, null);
                    break;
                default:
                    // LEFT and RIGHT have no pose at index 0, so the idle for that direction plays
                    // instead.
                    playIdleAnimation(pDirection, s);
                    break;
            }
        } else if (pIndex == 1) {
            // Index 1 has only a DOWN pose, frames 53 to 55.
            switch (pDirection) {
                case DOWN:
                    animateFrames(250, new int[]{53, 54, 55, 54}, Integer.MAX_VALUE, null);
                    break;
                default:
                    playIdleAnimation(pDirection, s);
                    break;
            }
        }
    }

    @Override
    public final void playStandAnimation(final Direction pDirection) {
        // Stand poses use frames 35 to 46, three per direction, each looped as first, second,
        // third, second; for DOWN that is 35, 36, 37, 36.
        switch (pDirection) {
            case DOWN:
                animateFrames(250, new int[]{35, 36, 37, 36}, Integer.MAX_VALUE, null);
                break;
            case UP:
                animateFrames(250, new int[]{38, 39, 40, 39}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(250, new int[]{41, 42, 43, 42}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(250, new int[]{44, 45, 46, 45}, Integer.MAX_VALUE, null);
                break;
        }
    }

    @Override
    public final void animateWalk(final Direction pDirection, final long pTime) {
        // Walk frames run 0 to 19, five per direction, played forward then back: DOWN gives 0 to 4
        // then 3 to 1, eight entries per cycle. pTime takes the slot that holds 250 in the other
        // calls, so the caller sets the step.
        switch (pDirection) {
            case DOWN:
                animateFrames(pTime, new int[]{0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
                break;
            case UP:
                animateFrames(pTime, new int[]{5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(pTime, new int[]{10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(pTime, new int[]{15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null);
                break;
        }
    }

}
