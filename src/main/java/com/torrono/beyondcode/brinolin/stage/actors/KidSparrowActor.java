/*
 * Defines the kid sparrow actor. Its text getters build randomly numbered keys from the
 * "actor_haggle_" prefix, this actor's type and a suffix through EffectHelper.joinWithType. Its
 * play methods map a direction to tile lists that the inherited AnimateTask runs at 250 ms. The
 * fast idle is the exception: it uses animateFrames with a duration per tile, or a single
 * showFrame. playWalkAnimation falls back to playIdleAnimation, using the actor's fastMove flag,
 * for any direction and state pair without its own tiles, so idle is the shared default.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.battle.effect.EffectHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class KidSparrowActor extends ActorAbstract {

    public final static ActorType ACTOR_TYPE = ActorType.KID_SPARROW;


    public KidSparrowActor(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final TiledTextureRegion pShadowTiledTextureRegion, final boolean fastMove, final SceneType actorSceneLoader, final SceneContext actorSceneContext, final float touchWidth, final float touchHeight) {
        super(pX, pY, pTiledTextureRegion, pShadowTiledTextureRegion, fastMove, actorSceneLoader, actorSceneContext, touchWidth, touchHeight);
    }

    @Override
    public final ActorType getActorType() {
        return ACTOR_TYPE;
    }

    @Override
    public final Color getTintColor() {
        return Color.a;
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
        // A new number is drawn on every call with CommonUtils.randomInt(1, 4), so repeated calls
        // can return different keys. The sit and name getters draw with wider bounds, (1, 5) and
        // (1, 6).
        int number = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_fail", number);
    }

    @Override
    public final String getWalkAnimation() {
        int number = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_fail_response", number);
    }

    @Override
    public final String getTalkAnimation(final boolean fast) {
        int number = CommonUtils.randomInt(1, 4);
        // One number is drawn first and used by whichever suffix fast selects: "_reject_first"
        // when true, "_reject" otherwise.
        return fast ? EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_reject_first", number)
                : EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_reject", number);
    }

    @Override
    public final String getSitAnimation() {
        int number = CommonUtils.randomInt(1, 5);
        return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_start", number);
    }

    @Override
    public final String getSpeechText(final boolean fast) {
        int number = CommonUtils.randomInt(1, 4);
        return fast ? EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success", number)
                : EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success", number);
    }

    @Override
    public final String getNameText() {
        // Uses the widest bounds in this class, (1, 6).
        int number = CommonUtils.randomInt(1, 6);
        return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success_response", number);
    }

    @Override
    public final void playIdleAnimation(final Direction direction, final boolean fast) {
        int[] tiles;
        long[] duration;
        // Without fast, down, left and right loop twelve tiles in which the lead tile appears
        // twice and its alternate once (20,20,21 for DOWN). Up loops only four.
        if (!fast) {
            switch (direction) {
                case DOWN:
                    tiles = new int[] { 20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22 };
                    AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                    break;
                case LEFT:
                    tiles = new int[] { 27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29 };
                    AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                    break;
                case RIGHT:
                    tiles = new int[] { 31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33 };
                    AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    tiles = new int[] { 24, 25, 26, 25 };
                    AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                    break;
            }
        }
        else {
            // With fast, DOWN and LEFT hold their first tile for 1250 ms and the second for 250, a
            // 5:1 split. RIGHT and UP show one still tile instead.
            switch (direction) {
                case DOWN:
                    tiles = new int[] { 20, 21 };
                    duration = new long[] { 1250, 250 };
                    animateFrames(duration, tiles);
                    break;
                case LEFT:
                    tiles = new int[] { 27, 28 };
                    duration = new long[] { 1250, 250 };
                    animateFrames(duration, tiles);
                    break;
                case RIGHT:
                    showFrame(31);
                    break;
                case UP:
                    showFrame(24);
                    break;
            }
        }
    }

    @Override
    public final void playWalkAnimation(final Direction direction, final int state) {
        int[] tiles;
        // Read from the fastMove field, so every idle fallback below matches the actor's movement
        // setting.
        final boolean fast = fastMove;
        // State 0 has tiles only for DOWN and UP, so LEFT and RIGHT fall back to idle. State 1
        // covers DOWN only, and any other state starts nothing.
        switch (state) {
            case 0:
                switch (direction) {
                    case DOWN:
                        tiles = new int[] { 47, 48, 49, 48 };
                        AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                        break;
                    case UP:
                        tiles = new int[] { 50, 51, 52, 51 };
                        AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                        break;
                    default:
                        playIdleAnimation(direction, fast);
                        break;
                }
                break;
            case 1:
                if (direction == Direction.DOWN) {
                    tiles = new int[] { 54, 55, 56, 55 };
                    AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                    // This break leaves the switch, so the idle fallback below runs only for
                    // directions other than DOWN.
                    break;
                }
                playIdleAnimation(direction, fast);
                break;
        }
    }

    @Override
    public final void playStandAnimation(final Direction direction) {
        int[] tiles;
        // Each direction loops four tiles out and back, for example DOWN 35,36,37,36, repeating
        // the middle tile so the cycle returns to the first.
        switch (direction) {
            case DOWN:
                tiles = new int[] { 35, 36, 37, 36 };
                AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                tiles = new int[] { 41, 42, 43, 42 };
                AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                tiles = new int[] { 44, 45, 46, 45 };
                AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                break;
            case UP:
                tiles = new int[] { 38, 39, 40, 39 };
                AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                break;
        }
    }

    @Override
    public final void animateWalk(final Direction direction, final long rate) {
        // Each direction runs an eight-tile back-and-forth strip, such as UP 5 to 9 and back to 6,
        // at whatever rate the caller passes.
        int[] tiles;
        switch (direction) {
            case DOWN:
                tiles = new int[] { 0, 1, 2, 3, 4, 3, 2, 1 };
                AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                tiles = new int[] { 10, 11, 12, 13, 14, 13, 12, 11 };
                AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                tiles = new int[] { 15, 16, 17, 18, 19, 18, 17, 16 };
                AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                break;
            case UP:
                tiles = new int[] { 5, 6, 7, 8, 9, 8, 7, 6 };
                AnimateTask(rate, tiles, Integer.MAX_VALUE, null);
                break;
        }
    }
}
