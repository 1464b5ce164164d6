/*
 * Gives the DRAGON_BRAVE actor a frame map on ActorAbstract but no resource keys, since all six
 * String getters return null. Idle, stand and walk-cycle frame lists have the same layout as the
 * desert-woman actors, chosen per Direction and passed to the inherited animateFrames or
 * showFrame. playWalkAnimation adds six indexed poses, indices 0 to 3 for DOWN and 4 to 5 for
 * LEFT. Every other index or direction plays the idle for pDirection, using the inherited
 * fastMove.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class DragonBraveActor extends ActorAbstract {

    // Constants
    public static final ActorType TYPE = ActorType.DRAGON_BRAVE;

    // Constructor
    public DragonBraveActor(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final TiledTextureRegion pShadowRegion, final boolean pFastMove, final SceneType pSceneType, final SceneContext pSceneContext, final float pWidth, final float pHeight) {
        // All arguments go straight to ActorAbstract; no extra state is set up.
        super(pX, pY, pTiledTextureRegion, pShadowRegion, pFastMove, pSceneType, pSceneContext, pWidth, pHeight);
    }

    @Override
    public final ActorType getActorType() {
        return TYPE;
    }

    @Override
    public final Color getTintColor() {
        return Color.a;
    }

    @Override
    public final int getStandFrame() {
        // Returns 2 here and 1 from getWalkFrames, where the desert-woman actors return 1 and 0.
        return 2;
    }

    @Override
    public final int getWalkFrames() {
        return 1;
    }

    @Override
    public final String getIdleAnimation() {
        // Null instead of a key; the five text getters below also return null.
        return null;
    }

    @Override
    public final String getWalkAnimation() {
        return null;
    }

    @Override
    public final String getTalkAnimation(final boolean pFirstTime) {
        return null;
    }

    @Override
    public final String getSitAnimation() {
        return null;
    }

    @Override
    public final String getSpeechText(final boolean pFirstTime) {
        return null;
    }

    @Override
    public final String getNameText() {
        return null;
    }

    @Override
    public final void playIdleAnimation(final Direction pDirection, final boolean pFastMove) {
        // A null pDirection throws NullPointerException at the switch; directions outside the four
        // cases start nothing.
        if (pFastMove) {
            switch (pDirection) {
                case DOWN:
                    // Durations pair with frames, so 20 is held for 1250 and 21 for 250.
                    animateFrames(new long[]{1250, 250}, new int[]{20, 21});
                    break;
                case UP:
                    showFrame(24);
                    break;
                case LEFT:
                    animateFrames(new long[]{1250, 250}, new int[]{27, 28});
                    break;
                case RIGHT:
                    animateFrames(new long[]{1250, 250}, new int[]{31, 32});
                    break;
            }
        } else {
            switch (pDirection) {
                case DOWN:
                    // Twelve entries at a 250 step: 22-23-22 after 20 twice, then after 21 once.
                    animateFrames(250, new int[]{20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22}, Integer.MAX_VALUE, null);
                    break;
                case UP:
                    animateFrames(250, new int[]{24, 25, 26, 25}, Integer.MAX_VALUE, null);
                    break;
                case LEFT:
                    animateFrames(250, new int[]{27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29}, Integer.MAX_VALUE, null);
                    break;
                case RIGHT:
                    animateFrames(250, new int[]{31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33}, Integer.MAX_VALUE, null);
                    break;
            }
        }
    }

    @Override
    public final void playWalkAnimation(final Direction pDirection, final int pIndex) {
        // The fallbacks below take the actor's stored fastMove, so their fast or slow idle follows
        // the actor's setting.
        final boolean s = fastMove;
        // An index with no pose for pDirection, or one outside 0 to 5, ends in playIdleAnimation,
        // so this method starts an animation for every index.
        switch (pIndex) {
            case 0:
                if (pDirection == Direction.DOWN) {
                    // Only two frames, so this loop alternates 47 and 48 with no ping-pong.
                    animateFrames(250, new int[]{47, 48}, Integer.MAX_VALUE, null);
                } else {
                    playIdleAnimation(pDirection, s);
                }
                break;
            case 1:
                if (pDirection == Direction.DOWN) {
                    animateFrames(250, new int[]{49, 50, 51, 50}, Integer.MAX_VALUE, null);
                } else {
                    playIdleAnimation(pDirection, s);
                }
                break;
            case 2:
                if (pDirection == Direction.DOWN) {
                    animateFrames(250, new int[]{52, 53, 54, 53}, Integer.MAX_VALUE, null);
                } else {
                    playIdleAnimation(pDirection, s);
                }
                break;
            case 3:
                if (pDirection == Direction.DOWN) {
                    // Index 3 shows still frame 55 rather than a loop.
                    showFrame(55);
                } else {
                    playIdleAnimation(pDirection, s);
                }
                break;
            case 4:
                if (pDirection == Direction.LEFT) {
                    // A 350 step over six entries: 61 and 62 alternate twice, then 63 shows once,
                    // so one pass takes 6 × 350 = 2100 in the same units as the other steps.
                    animateFrames(350, new int[]{61, 62, 61, 62, 63, 62}, Integer.MAX_VALUE, null);
                } else {
                    playIdleAnimation(pDirection, s);
                }
                break;
            case 5:
                if (pDirection == Direction.LEFT) {
                    // Starts on 62, a frame the index-4 loop also uses, so both LEFT poses pass
                    // through it.
                    animateFrames(250, new int[]{62, 64, 65, 64}, Integer.MAX_VALUE, null);
                } else {
                    playIdleAnimation(pDirection, s);
                }
                break;
            default:
                playIdleAnimation(pDirection, s);
                break;
        }
    }

    @Override
    public final void playStandAnimation(final Direction pDirection) {
        // Stand frames 35 to 46, three per direction, looped 1-2-3-2.
        switch (pDirection) {
            case DOWN:
                animateFrames(250, new int[]{35, 36, 37, 36}, Integer.MAX_VALUE, null);
                break;
            case UP:
                animateFrames(250, new int[]{38, 39, 40, 39}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(250, new int[]{41, 42, 43, 42}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(250, new int[]{44, 45, 46, 45}, Integer.MAX_VALUE, null);
                break;
        }
    }

    @Override
    public final void animateWalk(final Direction pDirection, final long pTime) {
        // Walk frames 0 to 19, five per direction, played forward then back in eight entries, at
        // the step the caller passes as pTime.
        switch (pDirection) {
            case DOWN:
                animateFrames(pTime, new int[]{0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
                break;
            case UP:
                animateFrames(pTime, new int[]{5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(pTime, new int[]{10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(pTime, new int[]{15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null);
                break;
        }
    }
}
