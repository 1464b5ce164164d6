/*
 * Animates the merchant girl from fixed frame tables and supplies randomized haggling text keys.
 * Six getters each build a key with EffectHelper.joinWithType from the "actor_haggle_" prefix,
 * this actor's type, an outcome suffix and a random variant number. Idle has a still-heavy form
 * and a looping form, and the walk method's modes add poses only for some facings, falling back to
 * idle otherwise. Stand loops four-frame cycles, and animateWalk loops eight-frame strides at the
 * caller's pace. The inherited fastMove flag decides which idle form the walk fallback uses.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.battle.effect.EffectHelper;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class MerchantGirlActor extends ActorAbstract {
    public static final ActorType ACTOR_TYPE = ActorType.MERCHANT_GIRL;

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
     * Returns a "_fail" haggle key. Each call rolls a new variant, so two calls can name different
     * lines.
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
     * isFirst picks the "_reject_first" suffix over "_reject"; both branches roll the variant with
     * the same bounds.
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
     * Calls randomInt(1, 5) where every other getter here calls randomInt(1, 4), so its variant
     * comes from a range with an upper bound one higher.
     */
    @Override
    public final String getNameText() {
        int v = CommonUtils.randomInt(1, 5);
        return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success_response", v);
    }

    public MerchantGirlActor(float x, float y, TiledTextureRegion textureRegion, TiledTextureRegion secondTextureRegion, boolean doubleLayer,
                                   SceneType type, SceneContext context, float nameWidth, float bubbleWidth) {
        super(x, y, textureRegion, secondTextureRegion, doubleLayer, type, context, nameWidth, bubbleWidth);
    }

    /**
     * With smallFrames true, DOWN, LEFT and RIGHT hold one frame for 1250 ms and then show the
     * next for 250 ms (DOWN: 20 then 21), while UP shows frame 24 alone. With smallFrames false
     * every facing loops. In DOWN's twelve-frame loop, the 22, 23, 22 bob follows lead frame 20
     * twice and frame 21 once, so 21 appears once per pass; LEFT and RIGHT follow the same
     * pattern.
     */
    @Override
    public final void playIdleAnimation(Direction direction, boolean smallFrames) {
        if (smallFrames) {
            switch (direction) {
                case DOWN:
                    animateFrames(new long[] { 1250L, 250L }, new int[] { 20, 21 });
                    break;
                case UP:
                    showFrame(24);
                    break;
                case LEFT:
                    animateFrames(new long[] { 1250L, 250L }, new int[] { 27, 28 });
                    break;
                case RIGHT:
                    animateFrames(new long[] { 1250L, 250L }, new int[] { 31, 32 });
                    break;
            }
        } else {
            switch (direction) {
                case DOWN:
                    animateFrames(250L, new int[] { 20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22 }, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    animateFrames(250L, new int[] { 24, 25, 26, 25 }, Integer.MAX_VALUE, null);
                    break;
                case LEFT:
                    animateFrames(250L, new int[] { 27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29 }, Integer.MAX_VALUE, null);
                    break;
                case RIGHT:
                    animateFrames(250L, new int[] { 31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33 }, Integer.MAX_VALUE, null);
                    break;
            }
        }
    }

    @Override
    public final void playWalkAnimation(Direction direction, int mode) {
        // Read once and passed to playIdleAnimation as smallFrames wherever a mode has no pose for
        // the facing.
        boolean toggle = this.fastMove;

        // Mode 0 has poses for DOWN and UP only; LEFT and RIGHT fall back to idle.
        if (mode == 0) {
            switch (direction) {
                case DOWN:
                    animateFrames(250L, new int[] { 47, 48, 49, 48 }, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    animateFrames(250L, new int[] { 50, 51, 52, 51 }, Integer.MAX_VALUE, null);
                    break;
                default:
                    playIdleAnimation(direction, toggle);
                    break;
            }

        } else if (mode == 1) {
            // Mode 1 poses only facing DOWN; the LEFT and RIGHT labels share the default fallback
            // to idle.
            switch (direction) {
                case DOWN:
                    animateFrames(250L, new int[] {53, 54, 55, 54}, 2147483647, null);
                    break;
                case LEFT:
                case RIGHT:
                default:
                    playIdleAnimation(direction, toggle);
                    break;
            }
        } else if (mode == 2) {
            // Mode 2 also poses only facing DOWN. Any mode other than 0, 1 or 2 starts nothing,
            // not even the idle fallback.
            switch (direction) {
                case DOWN:
                    // Uneven timing: frame 56 holds for 1000 ms, then 57, 58 and 57 show for 300,
                    // 400 and 300 ms, 2000 ms across the four frames.
                    animateFrames(new long[] { 1000L, 300L, 400L, 300L }, new int[] { 56, 57, 58, 57 });
                    break;
                case LEFT:
                default:
                case RIGHT:
                    playIdleAnimation(direction, toggle);
                    break;
            }
        }
    }

    /**
     * Loops a four-frame back-and-forth cycle per facing, using frames 35 to 46 in blocks of three
     * (DOWN: 35, 36, 37, 36).
     */
    @Override
    public final void playStandAnimation(Direction direction) {
        switch (direction) {
            case DOWN:
                animateFrames(250L, new int[] { 35, 36, 37, 36 }, Integer.MAX_VALUE, null);
                break;
            case UP:
                animateFrames(250L, new int[] { 38, 39, 40, 39 }, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(250L, new int[] { 41, 42, 43, 42 }, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(250L, new int[] { 44, 45, 46, 45 }, Integer.MAX_VALUE, null);
                break;
        }
    }

    /**
     * durationPerPixel is passed straight through as the first animateFrames argument. Each facing
     * loops eight frames that climb five and step back, for example DOWN runs 0 to 4 and back
     * through 3, 2, 1; UP uses 5 to 9, LEFT 10 to 14 and RIGHT 15 to 19.
     */
    @Override
    public final void animateWalk(Direction direction, long durationPerPixel) {
        switch (direction) {
            case DOWN:
                animateFrames(durationPerPixel, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, 2147483647, null);
                break;
            case UP:
                animateFrames(durationPerPixel, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, 2147483647, null);
                break;
            case LEFT:
                animateFrames(durationPerPixel, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, 2147483647, null);
                break;
            case RIGHT:
                animateFrames(durationPerPixel, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, 2147483647, null);
                break;
        }
    }
}
