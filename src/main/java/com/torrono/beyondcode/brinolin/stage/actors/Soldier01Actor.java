/*
 * Runs a four-direction SOLDIER_01 actor whose string getters build text keys and whose play
 * methods pick frame loops by direction. Each string getter draws a random index from
 * CommonUtils.randomInt and joins the "actor_haggle_" prefix, TYPE, a suffix and that index
 * through EffectHelper.joinWithType, so repeated calls may return different keys. Body frames run
 * in direction order DOWN, UP, LEFT, RIGHT. Walking uses 0 to 19 in blocks of five, idle uses 20
 * to 31 and stand 32 to 43 in blocks of three, and the two extra walk animations use 44 to 58.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class Soldier01Actor extends ActorAbstract {
    public static final ActorType TYPE = ActorType.SOLDIER_01;

    @Override
    public final ActorType getActorType() {
        return TYPE;
    }

    @Override
    public final String getIdleAnimation() {
        // The method name does not match the key built here, which carries the "_fail" suffix. How
        // randomInt treats its bounds is settled inside CommonUtils.
        int responseIndex = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail", responseIndex);
    }

    @Override
    public final String getWalkAnimation() {
        // Builds a "_fail_response" key with an index from the same randomInt(1, 4) call.
        int idleIndex = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail_response", idleIndex);
    }

    @Override
    public final String getSitAnimation() {
        // Builds a "_start" key with a random index.
        int introIndex = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_start", introIndex);
    }

    @Override
    public final String getTalkAnimation(boolean chatBubble) {
        int idleIndex = CommonUtils.randomInt(1, 4);
        // With chatBubble true the suffix grows from "_reject" to "_reject_first" before the key
        // is joined; false keeps "_reject".
        String loc = "_reject";

        if (chatBubble)
            loc += "_first";
        return EffectHelper.joinWithType("actor_haggle_", TYPE, loc, idleIndex);
    }

    @Override
    public final String getSpeechText(boolean stop) {
        int idleIndex = CommonUtils.randomInt(1, 4);
        // The stop flag works like chatBubble above: true selects "_success_first" and false
        // "_success".
        String loc = "_success";

        if (stop)
            loc += "_first";
        return EffectHelper.joinWithType("actor_haggle_", TYPE, loc, idleIndex);
    }

    @Override
    public final String getNameText() {
        // This getter alone passes 5 as the upper argument to randomInt, so its index range is one
        // value wider than the other getters' ranges.
        int introIndex = CommonUtils.randomInt(1, 5);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_response", introIndex);
    }

    @Override
    public final int getWalkFrames() {
        return 0;
    }

    @Override
    public final int getStandFrame() {
        return 1;
    }

    @Override
    public final Color getTintColor() {
        return Color.a;
    }

    @Override
    public final void animateWalk(final Direction direction, final long frameDuration) {
        // Each direction runs a five-frame block forward and then back. DOWN, for example, plays
        // 0, 1, 2, 3, 4, 3, 2, 1, so one pass is eight steps at frameDuration each, and the caller
        // sets the speed. A direction outside the four cases starts nothing, and a null direction
        // throws NullPointerException.
        switch (direction) {
            case DOWN:
                animateFrames(frameDuration, new int[]{0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
                break;

            case UP:
                animateFrames(frameDuration, new int[]{5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null);
                break;

            case LEFT:
                animateFrames(frameDuration, new int[]{10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null);
                break;

            case RIGHT:
                animateFrames(frameDuration, new int[]{15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null);
                break;
        }
    }

    @Override
    public final void playWalkAnimation(final Direction direction, final int animation) {
        // Animation 0 loops four steps per direction over frames 44 to 55, three frames per
        // direction with the middle one repeated, at 250 per step.
        if (animation == 0) {
            switch (direction) {
                case DOWN:
                    animateFrames(250, new int[]{44, 45, 46, 45}, Integer.MAX_VALUE, null);
                    break;

                case UP:
                    animateFrames(250, new int[]{47, 48, 49, 48}, Integer.MAX_VALUE, null);
                    break;

                case LEFT:
                    animateFrames(250, new int[]{50, 51, 52, 51}, Integer.MAX_VALUE, null);
                    break;

                case RIGHT:
                    animateFrames(250, new int[]{53, 54, 55, 54}, Integer.MAX_VALUE, null);
                    break;
            }
        } else if (animation == 1) {
            // Animation 1 has frames only for DOWN (56 to 58). Every other direction falls back to
            // idle, where fastMove picks between a still frame and a loop. Animation numbers other
            // than 0 and 1 make no call.
            switch (direction) {
                case DOWN:
                    animateFrames(250, new int[]{56, 57, 58, 57}, Integer.MAX_VALUE, null);
                    break;

                default:
                    playIdleAnimation(direction, fastMove);
                    break;
            }
        }
    }

    @Override
    public final void playIdleAnimation(final Direction direction, final boolean player) {
        // With player true the actor holds the first frame of its direction's idle block: 20, 23,
        // 26 or 29. With false it loops that block as first, second, third, second at 250 each.
        if (player) {
            switch (direction) {
                case DOWN:
                    showFrame(20);
                    break;

                case UP:
                    showFrame(23);
                    break;

                case LEFT:
                    showFrame(26);
                    break;

                case RIGHT:
                    showFrame(29);
                    break;
            }
        } else {
            switch (direction) {
                case DOWN:
                    animateFrames(250, new int[]{20, 21, 22, 21}, Integer.MAX_VALUE, null);
                    break;

                case UP:
                    animateFrames(250, new int[]{23, 24, 25, 24}, Integer.MAX_VALUE, null);
                    break;

                case LEFT:
                    animateFrames(250, new int[]{26, 27, 28, 27}, Integer.MAX_VALUE, null);
                    break;

                case RIGHT:
                    animateFrames(250, new int[]{29, 30, 31, 30}, Integer.MAX_VALUE, null);
                    break;
            }
        }
    }

    @Override
    public final void playStandAnimation(final Direction direction) {
        // Stand loops take frames 32 to 43, three per direction in the same order. Each loop plays
        // forward and back over its middle frame.
        switch (direction) {
            case DOWN:
                animateFrames(250, new int[]{32, 33, 34, 33}, Integer.MAX_VALUE, null);
                break;

            case UP:
                animateFrames(250, new int[]{35, 36, 37, 36}, Integer.MAX_VALUE, null);
                break;

            case LEFT:
                animateFrames(250, new int[]{38, 39, 40, 39}, Integer.MAX_VALUE, null);
                break;

            case RIGHT:
                animateFrames(250, new int[]{41, 42, 43, 42}, Integer.MAX_VALUE, null);
                break;
        }
    }

    public Soldier01Actor(final float x, final float y, final TiledTextureRegion bodyTiles,
                          final TiledTextureRegion shadowTiles,
                          final boolean interact,
                          final SceneType sceneType,
                          final SceneContext sceneContext,
                          final float actorWidth, final float actorHeight) {
        super(x, y, bodyTiles, shadowTiles, interact, sceneType, sceneContext, actorWidth, actorHeight);
    }
}
