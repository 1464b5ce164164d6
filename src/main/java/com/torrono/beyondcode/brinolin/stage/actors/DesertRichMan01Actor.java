/*
 * Defines one kind of stage actor as a set of fixed sprite-sheet frame tables per Direction, plus
 * haggle dialogue keys. Each text getter builds its key with EffectHelper.joinWithType from
 * "actor_haggle_", TYPE, a suffix and a random CommonUtils.randomInt(1, 4) index, and triedHaggle
 * picks the "_first" suffix variants. The animation methods drive the inherited
 * animateFrames/showFrame calls. Frames 0-19 hold walk strides, 20-34 idle, 35-46 stand and 47-55
 * the walk modes. playWalkAnimation falls back to playIdleAnimation using the inherited fastMove
 * flag.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class DesertRichMan01Actor extends ActorAbstract {
    /**
     * Passed into every joinWithType call below as well as returned by getActorType, so the haggle
     * text keys depend on this constant.
     */
    public static final ActorType TYPE = ActorType.DESERT_RICHMAN_01;

    /**
     * Hands every argument to ActorAbstract unchanged; this subclass adds no state of its own.
     */
    public DesertRichMan01Actor(float x, float y, TiledTextureRegion region, TiledTextureRegion shadow_region, boolean canHaggle, SceneType sceneType, SceneContext sceneContext, float walk_start_x, float walk_start_y) {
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
        // Returns a text key with the "_fail" suffix and plays nothing. The index is drawn on each
        // call, so repeated calls can return different variants.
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
        // Only one random index is drawn per call, inside whichever branch runs. true selects
        // "_reject_first" and false selects plain "_reject".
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
        int textIndex = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_response", textIndex);
    }

    @Override
    public final void playIdleAnimation(Direction direction, boolean first) {
        // On the first pass, DOWN, LEFT and RIGHT pair each duration with the frame at the same
        // index: the first frame shows for 1250 ms, then the second for 250 ms. UP only shows
        // still frame 24.
        if (first) {
            switch (direction) {
                case DOWN: this.animateFrames(new long[] { 1250L, 250L }, new int[] { 20, 21 }); break;
                case UP: this.showFrame(24); break;
                case LEFT: this.animateFrames(new long[] { 1250L, 250L }, new int[] { 27, 28 }); break;
                case RIGHT: this.animateFrames(new long[] { 1250L, 250L }, new int[] { 31, 32 }); break;
            }
        } else {
            // The DOWN, LEFT and RIGHT cycles are 12 frames at 250 ms, which is 3000 ms per pass.
            // In the DOWN cycle, frame 20 appears twice per pass and 21 once. The UP cycle has
            // four frames and takes 1000 ms.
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
        // The inherited fastMove value is passed as first to the idle fallback. A fast-moving
        // actor therefore gets the short opening idle rather than the repeating cycle.
        boolean idle_first = this.fastMove;
        // Mode 0 has its own loops for UP and DOWN, and mode 1 only for DOWN. Any other walk_mode
        // value starts no animation at all.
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
        // Switching on a null Direction throws NullPointerException. Each stand loop has four
        // frames at 250 ms, giving one second per cycle.
        switch (direction) {
            case UP: this.animateFrames(250L, new int[] { 38, 39, 40, 39 }, Integer.MAX_VALUE, null); break;
            case DOWN: this.animateFrames(250L, new int[] { 35, 36, 37, 36 }, Integer.MAX_VALUE, null); break;
            case LEFT: this.animateFrames(250L, new int[] { 41, 42, 43, 42 }, Integer.MAX_VALUE, null); break;
            case RIGHT: this.animateFrames(250L, new int[] { 44, 45, 46, 45 }, Integer.MAX_VALUE, null); break;
        }
    }

    @Override
    public final void animateWalk(Direction direction, long delay) {
        // delay is the time per frame supplied by the caller. Each cycle goes forward and back
        // over a five-frame row in eight steps, so a delay of 100 gives 800 ms per stride.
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
