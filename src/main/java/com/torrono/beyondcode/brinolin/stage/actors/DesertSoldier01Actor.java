/*
 * Builds a stage actor from ActorAbstract hooks: fixed frame lists per Direction and randomly
 * chosen haggle dialogue keys. Every text getter joins "actor_haggle_", TYPE, a suffix and an
 * index from CommonUtils.randomInt through EffectHelper.joinWithType, and triedHaggle selects the
 * "_first" variants. On the sprite sheet, frames 0-19 are walk strides, 20-31 idle, 32-43 stand
 * and 44-52 walk modes. Idle here starts from a still frame in every direction. playWalkAnimation
 * reuses playIdleAnimation for the directions it does not cover.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class DesertSoldier01Actor extends ActorAbstract {
    /**
     * TYPE is fed into every joinWithType call as well as returned by getActorType.
     */
    public static final ActorType TYPE = ActorType.DESERT_SOLDIER;

    public DesertSoldier01Actor(float x, float y, TiledTextureRegion region, TiledTextureRegion shadow_region, boolean canHaggle, SceneType sceneType, SceneContext sceneContext, float walk_start_x, float walk_start_y) {
        super(x, y, region, shadow_region, canHaggle, sceneType, sceneContext, walk_start_x, walk_start_y);
    }

    @Override
    public final Color getTintColor() {
        // Returns a constant from Color, whereas the other actors' tint methods call
        // CommonUtils.getActorTintColor.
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
        // Builds a "_fail" text key and plays nothing. The index is redrawn on each call.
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
        // A single random index is drawn in whichever branch runs. true gives "_reject_first" and
        // false gives "_reject".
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
        if (triedHaggle) {
            return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_first", CommonUtils.randomInt(1, 4));
        } else {
            return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success", CommonUtils.randomInt(1, 4));
        }
    }

    @Override
    public final String getNameText() {
        // Draws its index with an upper argument of 5, while every other picker in this class
        // passes 4.
        int textIndex = CommonUtils.randomInt(1, 5);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_response", textIndex);
    }

    @Override
    public final void playIdleAnimation(Direction direction, boolean first) {
        // On the first pass every direction, UP included, shows a single still frame: the first
        // frame of that direction's idle row.
        if (first) {
            switch (direction) {
                case UP: this.showFrame(23); break;
                case DOWN: this.showFrame(20); break;
                case LEFT: this.showFrame(26); break;
                case RIGHT: this.showFrame(29); break;
            }
        } else {
            // The repeating idle is a three-frame row played 1-2-3-2, four frames at 250 ms, so
            // one second per cycle.
            switch (direction) {
                case UP: this.animateFrames(250L, new int[] { 23, 24, 25, 24 }, Integer.MAX_VALUE, null); break;
                case DOWN: this.animateFrames(250L, new int[] { 20, 21, 22, 21 }, Integer.MAX_VALUE, null); break;
                case LEFT: this.animateFrames(250L, new int[] { 26, 27, 28, 27 }, Integer.MAX_VALUE, null); break;
                case RIGHT: this.animateFrames(250L, new int[] { 29, 30, 31, 30 }, Integer.MAX_VALUE, null); break;
            }
        }
    }

    @Override
    public final void playWalkAnimation(Direction direction, int walk_mode) {
        // The inherited fastMove flag becomes the first argument of any idle fallback. A
        // fast-moving soldier therefore holds a still frame instead of looping.
        boolean idle_first = this.fastMove;
        // Mode 0 animates DOWN and UP and mode 1 animates only DOWN; other directions fall to
        // idle. A walk_mode other than 0 or 1 starts nothing.
        if (walk_mode == 0) {
            switch (direction) {
                case DOWN: this.animateFrames(250L, new int[] { 44, 45, 46, 45 }, Integer.MAX_VALUE, null); break;
                case UP: this.animateFrames(250L, new int[] { 47, 48, 49, 48 }, Integer.MAX_VALUE, null); break;
                default: this.playIdleAnimation(direction, idle_first);
            }
        } else if (walk_mode == 1) {
            switch (direction) {
                case DOWN: this.animateFrames(250L, new int[] { 50, 51, 52, 51 }, Integer.MAX_VALUE, null); break;
                default: this.playIdleAnimation(direction, idle_first);
            }
        }
    }

    @Override
    public final void playStandAnimation(Direction direction) {
        // Stand rows are 32-34 DOWN, 35-37 UP, 38-40 LEFT and 41-43 RIGHT, each at 250 ms per
        // frame. A null direction throws NullPointerException here.
        switch (direction) {
            case DOWN: this.animateFrames(250L, new int[] { 32, 33, 34, 33 }, Integer.MAX_VALUE, null); break;
            case UP: this.animateFrames(250L, new int[] { 35, 36, 37, 36 }, Integer.MAX_VALUE, null); break;
            case LEFT: this.animateFrames(250L, new int[] { 38, 39, 40, 39 }, Integer.MAX_VALUE, null); break;
            case RIGHT: this.animateFrames(250L, new int[] { 41, 42, 43, 42 }, Integer.MAX_VALUE, null); break;
        }
    }

    @Override
    public final void animateWalk(Direction direction, long delay) {
        // The caller's delay applies per frame across an eight-step forward-and-back cycle of each
        // five-frame row. For example, a delay of 150 gives 1200 ms per stride.
        switch (direction) {
            case UP: this.animateFrames(delay, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null); break;
            case DOWN: this.animateFrames(delay, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null); break;
            case LEFT: this.animateFrames(delay, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null); break;
            case RIGHT: this.animateFrames(delay, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null); break;
        }
    }

    @Override
    public final ActorType getActorType() {
        return TYPE;
    }
}
