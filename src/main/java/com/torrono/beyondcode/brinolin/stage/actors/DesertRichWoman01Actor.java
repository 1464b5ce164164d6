/*
 * Sets up a stage actor whose behaviour comes entirely from overridden hooks of ActorAbstract. The
 * dialogue getters return keys joined by EffectHelper.joinWithType from "actor_haggle_", this
 * class's TYPE, a suffix and a random index from CommonUtils.randomInt(1, 4). The boolean
 * triedHaggle switches the reject and success keys to their "_first" forms. The animation hooks
 * map each Direction to a frame list on the sprite sheet: walk strides 0-19, idle 20-34, stand
 * 35-46, walk modes 47-55. playWalkAnimation hands directions it does not handle itself to
 * playIdleAnimation.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class DesertRichWoman01Actor extends ActorAbstract {
    /**
     * TYPE is shared between getActorType and the key building below, so a different constant
     * changes every text key produced here.
     */
    public static final ActorType TYPE = ActorType.DESERT_RICHWOMAN_01;

    /**
     * Passes all arguments straight to ActorAbstract with no further setup.
     */
    public DesertRichWoman01Actor(float x, float y, TiledTextureRegion region, TiledTextureRegion shadow_region, boolean canHaggle, SceneType sceneType, SceneContext sceneContext, float walk_start_x, float walk_start_y) {
        super(x, y, region, shadow_region, canHaggle, sceneType, sceneContext, walk_start_x, walk_start_y);
    }

    @Override
    public final Color getTintColor() {
        return CommonUtils.getActorTintColor();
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
        // Despite the method name, the result is a "_fail" text key rather than a frame sequence.
        // A fresh random index is drawn on every call.
        int textIndex = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail", textIndex);
    }

    @Override
    public final String getWalkAnimation() {
        int textIndex = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail_response", textIndex);
    }

    @Override
    public final String getTalkAnimation(boolean triedHaggle) {
        // The index is drawn inside the chosen branch, so a call draws it exactly once.
        // triedHaggle true selects "_reject_first".
        if (triedHaggle) {
            return EffectHelper.joinWithType("actor_haggle_", TYPE, "_reject_first", CommonUtils.randomInt(1, 4));
        } else {
            return EffectHelper.joinWithType("actor_haggle_", TYPE, "_reject", CommonUtils.randomInt(1, 4));
        }
    }

    @Override
    public final String getSitAnimation() {
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_start", CommonUtils.randomInt(1, 4));
    }

    @Override
    public final String getSpeechText(boolean triedHaggle) {
        // Mirrors the reject getter: true gives "_success_first" and false gives "_success", each
        // with its own random index.
        if (triedHaggle) {
            return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_first", CommonUtils.randomInt(1, 4));
        } else {
            return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success", CommonUtils.randomInt(1, 4));
        }
    }

    @Override
    public final String getNameText() {
        int textIndex = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_response", textIndex);
    }

    @Override
    public final void animateWalk(Direction direction, long delay) {
        // Each direction uses a five-frame row played forward then back, giving eight steps per
        // cycle. With delay 120 ms, one stride lasts 960 ms. A null direction throws
        // NullPointerException at the switch.
        switch (direction) {
            case UP: this.animateFrames(delay, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null); break;
            case DOWN: this.animateFrames(delay, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null); break;
            case LEFT: this.animateFrames(delay, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null); break;
            case RIGHT: this.animateFrames(delay, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null); break;
        }
    }

    @Override
    public final void playIdleAnimation(Direction direction, boolean first) {
        // The opening idle for DOWN, LEFT and RIGHT uses per-frame durations that line up with the
        // frame array by position, 1250 ms then 250 ms. UP gets no timing at all, only still frame
        // 24.
        if (first) {
            switch (direction) {
                case DOWN: this.animateFrames(new long[] { 1250L, 250L }, new int[] { 20, 21 }); break;
                case UP: this.showFrame(24); break;
                case LEFT: this.animateFrames(new long[] { 1250L, 250L }, new int[] { 27, 28 }); break;
                case RIGHT: this.animateFrames(new long[] { 1250L, 250L }, new int[] { 31, 32 }); break;
            }
        } else {
            // The side and down loops run 12 steps at 250 ms, so one pass takes 3 seconds. The UP
            // loop has four steps and takes 1 second.
            switch (direction) {
                case UP: this.animateFrames(250L, new int[] { 24, 25, 26, 25 }, Integer.MAX_VALUE, null); break;
                case DOWN: this.animateFrames(250L, new int[] { 20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22 }, Integer.MAX_VALUE, null); break;
                case LEFT: this.animateFrames(250L, new int[] { 27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29 }, Integer.MAX_VALUE, null); break;
                case RIGHT: this.animateFrames(250L, new int[] { 31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33 }, Integer.MAX_VALUE, null); break;
            }
        }
    }

    @Override
    public final void playWalkAnimation(Direction direction, int walk_mode) {
        // idle_first copies the inherited fastMove field and only matters when a case falls
        // through to playIdleAnimation.
        boolean idle_first = this.fastMove;
        // walk_mode 0 handles UP and DOWN itself and walk_mode 1 handles only DOWN. Other
        // directions fall back to idle, and any other mode value does nothing.
        if (walk_mode == 0) {
            switch (direction) {
                case UP: this.animateFrames(250L, new int[] { 50, 51, 52, 51 }, Integer.MAX_VALUE, null); break;
                case DOWN: this.animateFrames(250L, new int[] { 47, 48, 49, 48 }, Integer.MAX_VALUE, null); break;
                default: this.playIdleAnimation(direction, idle_first);
            }
        } else if (walk_mode == 1) {
            switch (direction) {
                case DOWN: this.animateFrames(250L, new int[] { 53, 54, 55, 54 }, Integer.MAX_VALUE, null); break;
                default: this.playIdleAnimation(direction, idle_first);
            }
        }
    }

    @Override
    public final void playStandAnimation(Direction direction) {
        // Stand loops use frames 35-46 in three-frame rows played 1-2-3-2, which at 250 ms per
        // frame is one second per cycle.
        switch (direction) {
            case UP: this.animateFrames(250L, new int[] { 38, 39, 40, 39 }, Integer.MAX_VALUE, null); break;
            case DOWN: this.animateFrames(250L, new int[] { 35, 36, 37, 36 }, Integer.MAX_VALUE, null); break;
            case LEFT: this.animateFrames(250L, new int[] { 41, 42, 43, 42 }, Integer.MAX_VALUE, null); break;
            case RIGHT: this.animateFrames(250L, new int[] { 44, 45, 46, 45 }, Integer.MAX_VALUE, null); break;
        }
    }

    @Override
    public final ActorType getActorType() {
        return TYPE;
    }
}
