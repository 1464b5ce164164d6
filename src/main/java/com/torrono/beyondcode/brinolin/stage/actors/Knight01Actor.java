/*
 * Defines the first knight actor. Its text getters return randomly numbered keys joined from
 * "actor_haggle_", this actor's type and a suffix by EffectHelper.joinWithType. Its play methods
 * choose tile lists by direction and pass them to the inherited AnimateTask. Idle, stand and walk
 * state 0 use a fixed 250 ms rate and cover all four directions. Walk state 1 covers only DOWN and
 * otherwise falls back to idle using the fastMove field. The fast idle shows one still tile, and
 * animateWalk takes its rate from the caller.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.battle.effect.EffectHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class Knight01Actor extends ActorAbstract {

    public final static ActorType ACTOR_TYPE = ActorType.KNIGHT_01;


    public Knight01Actor(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final TiledTextureRegion pShadowTiledTextureRegion, final boolean fastMove, final SceneType actorSceneLoader, final SceneContext actorSceneContext, final float touchWidth, final float touchHeight) {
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
        // A fresh CommonUtils.randomInt(1, 4) draw on each call picks the numbered key, so
        // repeated calls may differ.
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
        // One number is shared by both branches; fast selects the "_reject_first" suffix and
        // otherwise "_reject".
        return fast ? EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_reject_first", number)
                : EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_reject", number);
    }

    @Override
    public final String getSitAnimation() {
        int number = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_start", number);
    }

    @Override
    public final String getSpeechText(final boolean fast) {
        // Each branch makes its own randomInt call, and only the chosen branch runs, so exactly
        // one number is drawn. Fast adds "_first" to the "_success" suffix.
        return fast ? EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success_first", CommonUtils.randomInt(1, 4))
                : EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success", CommonUtils.randomInt(1, 4));
    }

    @Override
    public final String getNameText() {
        // Draws with bounds (1, 5) instead of the (1, 4) used by the other getters.
        int number = CommonUtils.randomInt(1, 5);
        return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success_response", number);
    }

    @Override
    public final void playIdleAnimation(final Direction direction, final boolean fast) {
        int[] tiles;
        // Fast shows the first tile of the matching slow cycle without moving, for example 20 for
        // DOWN, whose slow loop is 20,21,22,21.
        if (fast) {
            switch (direction) {
                case DOWN:
                    showFrame(20);
                    break;
                case LEFT:
                    showFrame(26);
                    break;
                case RIGHT:
                    showFrame(29);
                    break;
                case UP:
                    showFrame(23);
                    break;
            }
        }
        else {
            // Slow idle loops four tiles per direction at 250 ms, stepping back through the middle
            // tile.
            switch (direction) {
                case DOWN:
                    tiles = new int[] { 20, 21, 22, 21 };
                    AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                    break;
                case LEFT:
                    tiles = new int[] { 26, 27, 28, 27 };
                    AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                    break;
                case RIGHT:
                    tiles = new int[] { 29, 30, 31, 30 };
                    AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    tiles = new int[] { 23, 24, 25, 24 };
                    AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                    break;
            }
        }
    }

    @Override
    public final void playWalkAnimation(final Direction direction, final int state) {
        int[] tiles;
        // State 0 has all four directions, with tiles 44 to 55. State 1 has only DOWN, with tiles
        // 56 to 58. Any other state matches no case and starts nothing.
        switch (state) {
            case 0:
                switch (direction) {
                    case DOWN:
                        tiles = new int[] { 44, 45, 46, 45 };
                        AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                        break;
                    case LEFT:
                        tiles = new int[] { 50, 51, 52, 51 };
                        AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                        break;
                    case RIGHT:
                        tiles = new int[] { 53, 54, 55, 54 };
                        AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                        break;
                    case UP:
                        tiles = new int[] { 47, 48, 49, 48 };
                        AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                        break;
                }
                break;
            case 1:
                if (direction == Direction.DOWN) {
                    tiles = new int[] { 56, 57, 58, 57 };
                    AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                    // The break inside the if exits the switch, so DOWN never reaches the idle
                    // fallback.
                    break;
                }
                playIdleAnimation(direction, fastMove);
                break;
        }
    }

    @Override
    public final void playStandAnimation(final Direction direction) {
        int[] tiles;
        // Each direction loops three tiles out and back, for example 32,33,34,33 for DOWN, at the
        // fixed 250 ms.
        switch (direction) {
            case DOWN:
                tiles = new int[] { 32, 33, 34, 33 };
                AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                tiles = new int[] { 38, 39, 40, 39 };
                AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                tiles = new int[] { 41, 42, 43, 42 };
                AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                break;
            case UP:
                tiles = new int[] { 35, 36, 37, 36 };
                AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                break;
        }
    }

    @Override
    public final void animateWalk(final Direction direction, final long rate) {
        // The rate comes from the caller and goes in the same argument as the 250 used elsewhere
        // in this class.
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
