/*
 * Animates Nick from fixed frame tables and supplies randomized haggling text keys, built from
 * "actor_haggle_", the actor type, an outcome suffix and a random variant. A boolean chooses
 * between a still-heavy idle and a looping idle, and its loops run six frames per side instead of
 * the merchants' twelve. The walk method has two modes, stand loops three-frame runs per facing,
 * and animateWalk loops eight-frame strides at the caller's pace. The inherited fastMove flag is
 * passed to idle when mode 1 has no pose for the facing.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.battle.effect.EffectHelper;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class NickActor extends ActorAbstract {
    public static final ActorType ACTOR_TYPE = ActorType.NICK;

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

    /**
     * Returns a "_fail" key. Every getter here rolls its variant with randomInt(1, 4) on each
     * call, getNameText included.
     */
    @Override
    public final String getIdleAnimation() {
        int v = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_fail", v);
    }

    /**
     * Returns the "_fail_response" key with a freshly rolled variant.
     */
    @Override
    public final String getWalkAnimation() {
        int v = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_fail_response", v);
    }

    /**
     * isFirst picks "_reject_first" over "_reject"; the variant is rolled the same way in both
     * branches.
     */
    @Override
    public final String getTalkAnimation(boolean isFirst) {
        if (isFirst) {
            int v = CommonUtils.randomInt(1, 4);
            return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_reject_first", v);
        } else {
            int v = CommonUtils.randomInt(1, 4);
            return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_reject", v);
        }
    }

    /**
     * Returns the "_start" key with a freshly rolled variant.
     */
    @Override
    public final String getSitAnimation() {
        int v = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_start", v);
    }

    /**
     * Returns the "_success" key; flag is not read.
     */
    @Override
    public final String getSpeechText(boolean flag) {
        int v = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success", v);
    }

    /**
     * Returns the "_success_response" key, with the same bounds as the other getters.
     */
    @Override
    public final String getNameText() {
        int v = CommonUtils.randomInt(1, 4);
        return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success_response", v);
    }

    public NickActor(float x, float y, TiledTextureRegion textureRegion, TiledTextureRegion secondTextureRegion, boolean doubleLayer,
                                   SceneType type, SceneContext context, float nameWidth, float bubbleWidth) {
        super(x, y, textureRegion, secondTextureRegion, doubleLayer, type, context, nameWidth, bubbleWidth);
    }

    /**
     * With flag true, DOWN holds 21 for 1250 ms then shows 22 for 250 ms, LEFT does the same with
     * 26 then 27 and RIGHT with 29 then 30, while UP stays on 23. With flag false, DOWN loops 20,
     * 21 twice then 20, 22, so 22 shows once per six frames; LEFT and RIGHT follow that shape, and
     * UP alternates 23 and 24.
     */
    @Override
    public final void playIdleAnimation(Direction direction, boolean flag) {
        if (flag) {
            switch (direction) {
                case DOWN:
                    animateFrames(new long[] { 1250L, 250L }, new int[] { 21, 22 });
                    break;
                case UP:
                    showFrame(23);
                    break;
                case LEFT:
                    animateFrames(new long[] { 1250L, 250L }, new int[] { 26, 27 });
                    break;
                case RIGHT:
                    animateFrames(new long[] { 1250L, 250L }, new int[] { 29, 30 });
                    break;
            }
        } else {
            switch (direction) {
                case DOWN:
                    animateFrames(250L, new int[] { 20, 21, 20, 21, 20, 22 }, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    animateFrames(250L, new int[] { 23, 24 }, Integer.MAX_VALUE, null);
                    break;
                case LEFT:
                    animateFrames(250L, new int[] { 25, 26, 25, 26, 25, 27 }, Integer.MAX_VALUE, null);
                    break;
                case RIGHT:
                    animateFrames(250L, new int[] { 28, 29, 28, 29, 28, 30 }, Integer.MAX_VALUE, null);
                    break;
            }
        }
    }

    @Override
    public final void playWalkAnimation(Direction direction, int mode) {
        // Read once; only mode 1's fallback to idle uses it.
        boolean flag = this.fastMove;

        // Mode 0 loops a two-frame alternation for every facing, frames 43 to 50 in pairs, with no
        // idle fallback.
        if (mode == 0) {
            switch (direction) {
                case DOWN:
                    animateFrames(250L, new int[] { 43, 44 }, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    animateFrames(250L, new int[] { 45, 46 }, Integer.MAX_VALUE, null);
                    break;
                case LEFT:
                    animateFrames(250L, new int[] { 47, 48 }, Integer.MAX_VALUE, null);
                    break;
                case RIGHT:
                    animateFrames(250L, new int[] { 49, 50 }, Integer.MAX_VALUE, null);
                    break;
            }

        } else if (mode == 1) {
            // Mode 1 poses only facing DOWN, with frames 51 to 53; other facings fall back to
            // idle. Any mode other than 0 or 1 starts nothing.
            switch (direction) {
                case DOWN:
                    animateFrames(250L, new int[] { 51, 52, 53 }, Integer.MAX_VALUE, null);
                    break;
                default:
                    playIdleAnimation(direction, flag);
                    break;
            }
        }
    }

    /**
     * Loops three frames in order per facing, 31 to 42 in blocks of three, restarting at the first
     * frame instead of stepping back.
     */
    @Override
    public final void playStandAnimation(Direction direction) {
        switch (direction) {
            case DOWN:
                animateFrames(250L, new int[] { 31, 32, 33 }, Integer.MAX_VALUE, null);
                break;
            case UP:
                animateFrames(250L, new int[] { 34, 35, 36 }, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(250L, new int[] { 37, 38, 39 }, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(250L, new int[] { 40, 41, 42 }, Integer.MAX_VALUE, null);
                break;
        }
    }

    /**
     * durationPerPixel goes straight to animateFrames. Each facing loops eight frames climbing
     * five and stepping back, DOWN over 0 to 4 through RIGHT over 15 to 19.
     */
    @Override
    public final void animateWalk(Direction direction, long durationPerPixel) {
        switch (direction) {
            case DOWN:
                animateFrames(durationPerPixel, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null);
                break;
            case UP:
                animateFrames(durationPerPixel, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(durationPerPixel, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(durationPerPixel, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null);
                break;
        }
    }
}
