/*
 * Supplies one beach actor type's frame sequences and text keys on top of ActorAbstract. Each
 * animation method picks a tile-index sequence by Direction and hands it to animateFrames or
 * showFrame. The tiles run as walk 0-19, idle 20-34, stand 35-46 and phase loops 47-55. Every
 * String getter joins "actor_haggle_", the actor type, a suffix and a random index through
 * EffectHelper.joinWithType. For direction and phase pairs it does not cover, playWalkAnimation
 * falls back to playIdleAnimation, passing the inherited fastMove field.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class BeachWoman01Actor extends ActorAbstract {

    public static final ActorType actorType = ActorType.BEACH_WOMAN_01;

    public BeachWoman01Actor(final float x, final float y, final TiledTextureRegion pTiledTextureRegion, final TiledTextureRegion pShadowTextureRegion, final boolean _fastMove, SceneType pSceneType, SceneContext pSceneManager, final float _OffsetX, final float _OffsetY) {
        super(x, y, pTiledTextureRegion, pShadowTextureRegion, _fastMove, pSceneType, pSceneManager, _OffsetX, _OffsetY);
    }

    @Override
    public final void animateWalk(final Direction _Direction, final long _Duration) {
        // Each direction ping-pongs a five-tile block (DOWN 0-4, UP 5-9, LEFT 10-14, RIGHT 15-19)
        // without repeating the ends. For example, DOWN plays 0,1,2,3,4,3,2,1 and then 0 again, so
        // the loop never shows a doubled frame. A null direction throws NullPointerException from
        // the enum switch.
        switch (_Direction) {
            case DOWN:
                animateFrames(_Duration, new int[]{0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
                break;
            case UP:
                animateFrames(_Duration, new int[]{5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(_Duration, new int[]{10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(_Duration, new int[]{15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null);
                break;
        }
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
    public final int getStandFrame() {
        return 1;
    }

    @Override
    public final int getWalkFrames() {
        return 0;
    }

    @Override
    public final String getIdleAnimation() {
        // The returned key uses the "_fail" suffix; getWalkAnimation below uses "_fail_response"
        // with the same randomInt(1, 4) range.
        int index = CommonUtils.randomInt(1, 4);

        return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail", index);
    }

    @Override
    public final String getWalkAnimation() {
        int index = CommonUtils.randomInt(1, 4);

        return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail_response", index);
    }

    @Override
    public final String getTalkAnimation(final boolean _IsGreeting) {
        // The flag only picks the suffix, "_reject_first" or "_reject"; the index is drawn fresh
        // on each call.
        if (_IsGreeting)
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_reject_first", CommonUtils.randomInt(1, 4));
        else
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_reject", CommonUtils.randomInt(1, 4));
    }

    @Override
    public final String getSitAnimation() {
        final int index = CommonUtils.randomInt(1, 4);

        return EffectHelper.joinWithType("actor_haggle_", actorType, "_start", index);
    }

    @Override
    public final String getSpeechText(final boolean _IsGreeting) {
        // Same pattern, with the "_success_first" and "_success" suffixes.
        if (_IsGreeting)
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_first", CommonUtils.randomInt(1, 4));
        else
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_success", CommonUtils.randomInt(1, 4));
    }

    @Override
    public final String getNameText() {
        // The upper bound is 5, unlike the 4 used by every other getter here, so this
        // "_success_response" key draws from a wider set of indices.
        final int index = CommonUtils.randomInt(1, 5);

        return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_response", index);
    }

    @Override
    public final void playIdleAnimation(final Direction _Direction, final boolean _FastMove) {
        // Fast mode pairs a long hold with a short blink: DOWN shows frame 20 with 1250, then
        // frame 21 with 250. UP just holds frame 24.
        if (_FastMove) {
            switch (_Direction) {
                case DOWN:
                    animateFrames(new long[]{1250L, 250L}, new int[]{20, 21});
                    break;
                case UP:
                    showFrame(24);
                    break;
                case LEFT:
                    animateFrames(new long[]{1250L, 250L}, new int[]{27, 28});
                    break;
                case RIGHT:
                    animateFrames(new long[]{1250L, 250L}, new int[]{31, 32});
                    break;
            }
        } else {
            switch (_Direction) {
                case DOWN:
                    // Cycles 20,22,23,22 twice and then 21,22,23,22, so frame 21 stands in for 20
                    // once every three cycles. LEFT (27-30) and RIGHT (31-34) share this shape,
                    // while UP uses the short 24,25,26,25 loop.
                    animateFrames(250L, new int[]{20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22}, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    animateFrames(250L, new int[]{24, 25, 26, 25}, Integer.MAX_VALUE, null);
                    break;
                case LEFT:
                    animateFrames(250L, new int[]{27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29}, Integer.MAX_VALUE, null);
                    break;
                case RIGHT:
                    animateFrames(250L, new int[]{31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33}, Integer.MAX_VALUE, null);
                    break;
            }
        }
    }

    @Override
    public final void playWalkAnimation(final Direction _Direction, final int _Phase) {
        final boolean fastMove = this.fastMove;

        // Phase 0 covers DOWN and UP only; LEFT and RIGHT leave the switch and reach the idle call
        // at the end.
        if (_Phase == 0) {
            switch (_Direction) {
                case DOWN:
                    animateFrames(250L, new int[]{47, 48, 49, 48}, Integer.MAX_VALUE, null);
                    return;
                case UP:
                    animateFrames(250L, new int[]{50, 51, 52, 51}, Integer.MAX_VALUE, null);
                    return;
            }
        } else if (_Phase == 1) {
            // Phase 1 covers only DOWN. For example, phase 1 with LEFT ends in
            // playIdleAnimation(LEFT, fastMove), which shows frames 27 and 28 when fastMove is
            // true.
            switch (_Direction) {
                case DOWN:
                    animateFrames(250L, new int[]{53, 54, 55, 54}, Integer.MAX_VALUE, null);
                    return;
            }
        } else {
            // Any phase other than 0 or 1 returns without starting an animation.
            return;
        }

        playIdleAnimation(_Direction, fastMove);
    }

    @Override
    public final void playStandAnimation(final Direction _Direction) {
        // Four-entry ping-pong loops over 35-37, 38-40, 41-43 and 44-46, each at 250.
        switch (_Direction) {
            case DOWN:
                animateFrames(250L, new int[]{35, 36, 37, 36}, Integer.MAX_VALUE, null);
                break;
            case UP:
                animateFrames(250L, new int[]{38, 39, 40, 39}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(250L, new int[]{41, 42, 43, 42}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(250L, new int[]{44, 45, 46, 45}, Integer.MAX_VALUE, null);
                break;
        }
    }
}
