/*
 * Provides the tile sequences and text keys for one beach actor type, building on ActorAbstract.
 * The animation methods choose index sequences by Direction and pass them to animateFrames or
 * showFrame. The tiles are laid out as walk 0-19, idle 20-34, stand 35-46 and phase loops 47-55.
 * Each String getter is one EffectHelper.joinWithType call over "actor_haggle_", the actor type, a
 * suffix and a random index. playWalkAnimation hands uncovered direction and phase pairs to
 * playIdleAnimation with the inherited fastMove flag.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class BeachWoman02Actor extends ActorAbstract {

    public static final ActorType actorType = ActorType.BEACH_WOMAN_02;

    public BeachWoman02Actor(final float x, final float y, final TiledTextureRegion pTiledTextureRegion, final TiledTextureRegion pShadowTextureRegion, final boolean _fastMove, SceneType pSceneType, SceneContext pSceneManager, final float _OffsetX, final float _OffsetY) {
        super(x, y, pTiledTextureRegion, pShadowTextureRegion, _fastMove, pSceneType, pSceneManager, _OffsetX, _OffsetY);
    }

    @Override
    public final void animateWalk(final Direction _Direction, final long _Duration) {
        // Every direction plays its five-tile block forward and back without repeating the end
        // tiles. UP, for instance, plays 5,6,7,8,9,8,7,6 and then returns to 5 with no doubled
        // frame. A null direction throws NullPointerException at the switch.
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
        // The key ends in "_fail" plus the random index; getWalkAnimation uses "_fail_response"
        // over the same range.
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
        // The boolean selects "_reject_first" or "_reject"; either way a new random index is
        // drawn.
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
        // Mirrors getTalkAnimation, using "_success_first" and "_success".
        if (_IsGreeting)
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_first", CommonUtils.randomInt(1, 4));
        else
            return EffectHelper.joinWithType("actor_haggle_", actorType, "_success", CommonUtils.randomInt(1, 4));
    }

    @Override
    public final String getNameText() {
        // Bound 5 here versus 4 in the other getters, so "_success_response" keys come from a
        // wider index range.
        final int index = CommonUtils.randomInt(1, 5);

        return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_response", index);
    }

    @Override
    public final void playIdleAnimation(final Direction _Direction, final boolean _FastMove) {
        // In fast mode, each moving direction holds one frame for 1250 and then blinks another for
        // 250, e.g. LEFT 27 then 28. UP stays on frame 24 via showFrame.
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
                    // Three cycles of 20/21,22,23,22, where the third cycle starts on 21 instead
                    // of 20. LEFT and RIGHT repeat this shape with 27-30 and 31-34, and UP loops
                    // 24,25,26,25.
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

        // Only DOWN and UP have phase 0 loops; other directions drop out of the switch into
        // playIdleAnimation.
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
            // Phase 1 has a loop for DOWN alone. For example, phase 1 with UP falls back to
            // playIdleAnimation(UP, fastMove), which holds frame 24 when fastMove is true.
            switch (_Direction) {
                case DOWN:
                    animateFrames(250L, new int[]{53, 54, 55, 54}, Integer.MAX_VALUE, null);
                    return;
            }
        } else {
            // Phases outside 0 and 1 return without changing the sprite.
            return;
        }

        playIdleAnimation(_Direction, fastMove);
    }

    @Override
    public final void playStandAnimation(final Direction _Direction) {
        // Each direction ping-pongs three tiles in four entries at 250: DOWN 35-37, UP 38-40, LEFT
        // 41-43, RIGHT 44-46.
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
