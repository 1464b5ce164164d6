/*
 * Animates a chicken actor. Walking plays a four-frame step cycle per direction. Standing and
 * walk-playing both fall back to the idle routine, passing the inherited fastMove flag. Idle
 * switches on the facing's ordinal; for three of the four values it draws a number from 0 to 10 to
 * choose a two-frame pose, a four-frame gesture or a ten-frame alternating loop, each given an
 * ActionDispatcher. Ordinal 0 instead plays a two-frame loop with no dispatcher. All text getters
 * return null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.raldarix.ActionDispatcher;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class ChickenActor extends ActorAbstract {

    // CONSTANTS
    public static final ActorType TYPE = ActorType.CHICKEN;

    /**
     * Instantiate a new ChickenActor.
     */

    public ChickenActor(final float x, final float y, final TiledTextureRegion pActorTextureRegion, final TiledTextureRegion pShadowTextureRegion, final boolean faceLeft, final SceneType pSceneType, final SceneContext pSceneContext, final float oX, final float oY) {
        super(x, y, pActorTextureRegion, pShadowTextureRegion, faceLeft, pSceneType, pSceneContext, oX, oY);
    }

    @Override
    public final String getNameText() {
        return null;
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
        return Integer.MIN_VALUE;
    }

    @Override
    public final int getWalkFrames() {
        return 0;
    }

    @Override
    public final String getIdleAnimation() {
        return null;
    }

    @Override
    public final String getWalkAnimation() {
        return null;
    }

    @Override
    public final String getTalkAnimation(boolean pEnough) {
        return null;
    }

    @Override
    public final String getSitAnimation() {
        return null;
    }

    @Override
    public final String getSpeechText(boolean pIsSameActor) {
        return null;
    }

    @Override
    public final void playStandAnimation(final Direction faced) {
        // Standing has no frames of its own and reuses the idle routine, so each call makes a
        // fresh random choice.
        playIdleAnimation(faced, fastMove);
    }

    @Override
    public final void animateWalk(final Direction faced, final long buysklint) {
        switch (faced) {
            case DOWN:
                // Each step cycle goes out and back over three frames (0,1,2,1). RIGHT draws from
                // frames 27–29, past the idle frames, instead of continuing the 0–8 run.
                animateFrames(buysklint, new int[]{0, 1, 2, 1}, Integer.MAX_VALUE, null);
                break;
            case UP:
                animateFrames(buysklint, new int[]{3, 4, 5, 4}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(buysklint, new int[]{6, 7, 8, 7}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(buysklint, new int[]{27, 28, 29, 28}, Integer.MAX_VALUE, null);
                break;
            default:
                break;
        }
    }

    @Override
    public final void playWalkAnimation(final Direction faced, final int grodied) {
        playIdleAnimation(faced, fastMove);
    }

    @Override
    public final void playIdleAnimation(final Direction faced, final boolean showTimer) {
        final ActionDispatcher onEndAction = new ActionDispatcher(20, this, faced);
        // Drawn once per call. The branches below split it into values up to 6, values 7–8 and
        // values above 8.
        final int randomNumber = CommonUtils.randomInt(0, 10);

        // Cases match by ordinal, not by constant name, so reordering Direction's constants would
        // change which frames each facing gets.
        switch (faced.ordinal()) {
            case 2:
                if (randomNumber <= 6) {
                    // Example: a draw of 4 takes this branch, showing frame 17 for 1250 ms and
                    // then frame 18 for 500 ms, 1750 ms in all.
                    animationTrack.setFrames(new long[] {1250, 500}, 2, new int[] {17, 18}, 0);
                    playTrack(onEndAction);
                } else if(randomNumber <= 8) {
                    // A draw of 7 or 8 lands here: 1000+250+500+250 = 2000 ms over frames
                    // 17,18,19,18. The count 4 matches both arrays.
                    animationTrack.setFrames(new long[] {1000, 250, 500, 250}, 4, new int[] {17, 18, 19, 18}, 0);
                    playTrack(onEndAction);
                } else {
                    // A draw of 9 or 10 alternates frames 20 and 21 after the base frame. Ten
                    // frames at 250 ms make 2500 ms, and this branch still passes the dispatcher.
                    animateFrames(250, new int[] {17, 20, 21, 20, 21, 20, 21, 20, 21, 20}, 0, onEndAction);
                }
                break;
            case 3:
                if (randomNumber <= 6) {
                    animationTrack.setFrames(new long[] {1250, 500}, 2, new int[] {22, 23}, 0);
                    playTrack(onEndAction);
                } else if(randomNumber <= 8) {
                    animationTrack.setFrames(new long[] {1000, 250, 500, 250}, 4, new int[] {22, 23, 24, 23}, 0);
                    playTrack(onEndAction);
                } else {
                    animateFrames(250, new int[] {22, 25, 26, 25, 26, 25, 26, 25, 26, 25}, 0, onEndAction);
                }
                break;
            case 0:
                // This facing ignores randomNumber and the dispatcher, passing Integer.MAX_VALUE
                // and null just as the walk cycles do.
                animateFrames(250, new int[] {15, 16}, Integer.MAX_VALUE, null);
                break;
            case 1:
                if (randomNumber <= 6) {
                    // Same three-way split as the other facings, over frames 10–14.
                    animationTrack.setFrames(new long[] {1250, 500}, 2, new int[] {10, 11}, 0);
                    playTrack(onEndAction);
                } else if(randomNumber <= 8) {
                    animationTrack.setFrames(new long[] {1000, 250, 500, 250}, 4, new int[] {10, 11, 12, 11}, 0);
                    playTrack(onEndAction);
                } else {
                    animateFrames(250, new int[] {10, 13, 14, 13, 14, 13, 14, 13, 14, 13}, 0, onEndAction);
                }
                break;
            default:
                break;
        }
    }
}
