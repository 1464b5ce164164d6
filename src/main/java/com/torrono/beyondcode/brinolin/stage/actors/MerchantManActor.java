/*
 * Animates the merchant man from fixed frame tables; all six text getters return null. Idle, stand
 * and animateWalk use the same frame numbers and timings as MerchantGirlActor. The walk method's
 * four modes pose only when facing DOWN and otherwise call standFacing.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class MerchantManActor extends ActorAbstract {
    public static final ActorType ACTOR_TYPE = ActorType.MERCHANT_MAN;

    @Override
    public final ActorType getActorType() {
        return ACTOR_TYPE;
    }

    @Override
    public final Color getTintColor() {
        return Color.a;
    }

    /**
     * Returns Integer.MIN_VALUE, a negative value that no frame number in this class matches,
     * unlike the 1 returned by MerchantGirlActor.
     */
    @Override
    public final int getStandFrame() {
        return Integer.MIN_VALUE;
    }

    @Override
    public final int getWalkFrames() {
        return 0;
    }

    /**
     * All six text getters in this class return null.
     */
    @Override
    public final String getIdleAnimation() {
        return null;
    }

    @Override
    public final String getWalkAnimation() {
        return null;
    }

    @Override
    public final String getTalkAnimation(boolean isFirst) {
        return null;
    }

    @Override
    public final String getSitAnimation() {
        return null;
    }

    @Override
    public final String getSpeechText(boolean flag) {
        return null;
    }

    @Override
    public final String getNameText() {
        return null;
    }

    public MerchantManActor(float x, float y, TiledTextureRegion textureRegion, TiledTextureRegion secondTextureRegion, boolean doubleLayer,
                                   SceneType type, SceneContext context, float nameWidth, float bubbleWidth) {
        super(x, y, textureRegion, secondTextureRegion, doubleLayer, type, context, nameWidth, bubbleWidth);
    }

    /**
     * With smallFrames true, DOWN, LEFT and RIGHT hold a frame for 1250 ms and then show the next
     * for 250 ms, while UP shows frame 24 alone. With smallFrames false each facing loops, and
     * DOWN, LEFT and RIGHT run twelve frames in which the second lead frame (21, 28 or 32) appears
     * once per pass.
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

    /**
     * Each of modes 0 to 3 animates only facing DOWN. Other facings call standFacing rather than
     * the idle fallback MerchantGirlActor uses, and modes outside 0 to 3 start nothing.
     */
    @Override
    public final void playWalkAnimation(Direction direction, int mode) {
        if (mode == 0) {
            if (direction == Direction.DOWN) {
                // Nine-frame loop: 47, 49, 50 twice, then 48, 49, 50, so frame 48 replaces 47 once
                // per pass.
                animateFrames(250L, new int[] {47, 49, 50, 47, 49, 50, 48, 49, 50}, 2147483647, null);
            } else {
                standFacing(direction);
            }
        } else if (mode == 1) {
            if (direction == Direction.DOWN) {
                // Same shape as mode 0, shifted to frames 51 to 54, with 52 appearing once per
                // pass.
                animateFrames(250L, new int[] {51, 53, 54, 51, 53, 54, 52, 53, 54}, 2147483647, null);
            } else {
                standFacing(direction);
            }
        } else if (mode == 2) {
            if (direction == Direction.DOWN) {
                // Mode 2 loops three frames straight, 55 to 57, with no step back.
                animateFrames(250L, new int[] {55, 56, 57}, 2147483647, null);
            } else {
                standFacing(direction);
            }
        } else if (mode == 3) {
            if (direction == Direction.DOWN) {
                // Mode 3 reuses frame 47 from mode 0 before its own frames 58 and 59.
                animateFrames(250L, new int[] {47, 58, 59}, 2147483647, null);
            } else {
                standFacing(direction);
            }
        }
    }

    /**
     * Loops a four-frame back-and-forth cycle per facing over frames 35 to 46.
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
     * durationPerPixel goes straight to animateFrames as the first argument. Each facing loops
     * eight frames climbing five and stepping back, DOWN over 0 to 4 through RIGHT over 15 to 19.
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
