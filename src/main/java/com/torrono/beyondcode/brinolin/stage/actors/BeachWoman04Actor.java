/*
 * Maps one beach actor type onto its sprite tiles and text keys on top of ActorAbstract. Per
 * Direction, each animation method passes a tile sequence to animateFrames or showFrame. Tiles run
 * as walk 0-19, idle 20-38, stand 39-54 and phase loops 55-63. Every String getter joins
 * "actor_haggle_", the actor type, a suffix and a random index via EffectHelper.joinWithType.
 * playWalkAnimation falls back to playIdleAnimation with the inherited fastMove field when no
 * phase loop matches.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class BeachWoman04Actor extends ActorAbstract {

    public static final ActorType actorType = ActorType.BEACH_WOMAN_04;

    public BeachWoman04Actor(final float x, final float y, final TiledTextureRegion pTiledTextureRegion, final TiledTextureRegion pShadowTextureRegion, final boolean _fastMove, SceneType pSceneType, SceneContext pSceneManager, final float _OffsetX, final float _OffsetY) {
        super(x, y, pTiledTextureRegion, pShadowTextureRegion, _fastMove, pSceneType, pSceneManager, _OffsetX, _OffsetY);
    }

    @Override
    public final void animateWalk(final Direction _Direction, final long _Duration) {
        // Each direction ping-pongs its five-tile block without repeating the ends, e.g.
        // 10,11,12,13,14,13,12,11 for LEFT. A null direction throws NullPointerException from the
        // switch.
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
        // Builds a "_fail" key; getWalkAnimation uses "_fail_response" with the same randomInt(1,
        // 4) call.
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
        // The flag decides only the suffix, "_reject_first" or "_reject"; a new random index is
        // taken every time.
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
        // As above, with "_success_first" and "_success".
        if (_IsGreeting)
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_first", CommonUtils.randomInt(1, 4));
        else
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_success", CommonUtils.randomInt(1, 4));
    }

    @Override
    public final String getNameText() {
        // Bound 5 instead of the 4 used elsewhere, so "_success_response" keys span more indices.
        final int index = CommonUtils.randomInt(1, 5);

        return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_response", index);
    }

    @Override
    public final void playIdleAnimation(final Direction _Direction, final boolean _FastMove) {
        // Idle blocks here are DOWN 20-24, UP 25-28, LEFT 29-33 and RIGHT 34-38. Fast mode blinks
        // the first two tiles of a block (1250 then 250) and shows UP's frame 25 still.
        if (_FastMove) {
            switch (_Direction) {
                case DOWN:
                    animateFrames(new long[]{1250L, 250L}, new int[]{20, 21});
                    break;
                case UP:
                    showFrame(25);
                    break;
                case LEFT:
                    animateFrames(new long[]{1250L, 250L}, new int[]{29, 30});
                    break;
                case RIGHT:
                    animateFrames(new long[]{1250L, 250L}, new int[]{34, 35});
                    break;
            }
        } else {
            switch (_Direction) {
                case DOWN:
                    // Runs forward rather than back and forth: 20,22,23,24 twice, then
                    // 21,22,23,24, so frame 21 replaces 20 every third cycle. LEFT and RIGHT
                    // follow this with their own blocks, and UP loops 25-28.
                    animateFrames(250L, new int[]{20, 22, 23, 24, 20, 22, 23, 24, 21, 22, 23, 24}, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    animateFrames(250L, new int[]{25, 26, 27, 28}, Integer.MAX_VALUE, null);
                    break;
                case LEFT:
                    animateFrames(250L, new int[]{29, 31, 32, 33, 29, 31, 32, 33, 30, 31, 32, 33}, Integer.MAX_VALUE, null);
                    break;
                case RIGHT:
                    animateFrames(250L, new int[]{34, 36, 37, 38, 34, 36, 37, 38, 35, 36, 37, 38}, Integer.MAX_VALUE, null);
                    break;
            }
        }
    }

    @Override
    public final void playWalkAnimation(final Direction _Direction, final int _Phase) {
        final boolean fastMove = this.fastMove;

        // Phase 0 loops only DOWN (55-57) and UP (58-60); LEFT and RIGHT reach the idle call
        // below.
        if (_Phase == 0) {
            switch (_Direction) {
                case DOWN:
                    animateFrames(250L, new int[]{55, 56, 57, 56}, Integer.MAX_VALUE, null);
                    return;
                case UP:
                    animateFrames(250L, new int[]{58, 59, 60, 59}, Integer.MAX_VALUE, null);
                    return;
            }
        } else if (_Phase == 1) {
            // Phase 1 loops only DOWN (61,62,63,62). For example, phase 1 with LEFT falls back to
            // playIdleAnimation(LEFT, fastMove), giving frames 29 and 30 when fastMove is true.
            switch (_Direction) {
                case DOWN:
                    animateFrames(250L, new int[]{61, 62, 63, 62}, Integer.MAX_VALUE, null);
                    return;
            }
        } else {
            // Any phase besides 0 and 1 returns without starting an animation.
            return;
        }

        playIdleAnimation(_Direction, fastMove);
    }

    @Override
    public final void playStandAnimation(final Direction _Direction) {
        // Each direction steps through four tiles in order and jumps back to the first: 39-42,
        // 43-46, 47-50, 51-54.
        switch (_Direction) {
            case DOWN:
                animateFrames(250L, new int[]{39, 40, 41, 42}, Integer.MAX_VALUE, null);
                break;
            case UP:
                animateFrames(250L, new int[]{43, 44, 45, 46}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(250L, new int[]{47, 48, 49, 50}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(250L, new int[]{51, 52, 53, 54}, Integer.MAX_VALUE, null);
                break;
        }
    }
}
