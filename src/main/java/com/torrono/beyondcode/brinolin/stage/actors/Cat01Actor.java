/*
 * Drives the sprite frames of a cat actor. Walking plays a frame run chosen by direction, at the
 * duration the caller gives. Standing plays a short loop at 250 ms per frame. Idling picks at
 * random between a held pose and a four-frame gesture. Every text and animation-name getter
 * returns null and the stand frame is Integer.MIN_VALUE, so this actor supplies only frame
 * sequences. All overrides except getActorType are final, so the Cat02–Cat05 subclasses reuse
 * these sequences unchanged and differ only in the ActorType they report.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.raldarix.ActionDispatcher;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

/**
 * Frame indices below are positions in the actor texture region passed to the constructor: 0–2 and
 * 11–12, 19–24 serve standing, 3–18 and 25–32 walking, and 33–44 the idle gestures.
 */
public class Cat01Actor extends ActorAbstract {

    // CONSTANTS
    public static final ActorType TYPE = ActorType.CAT_01;

    /**
     * Instantiate a new Cat01Actor.
     */

    public Cat01Actor(final float x, final float y, final TiledTextureRegion pActorTextureRegion, final TiledTextureRegion pShadowTextureRegion, final boolean faceLeft, final SceneType pSceneType, final SceneContext pSceneContext) {
        // The other actors here take the last two float arguments from the caller, but the cats
        // fix them at 24 and 8, so all five cat types share these values.
        super(x, y, pActorTextureRegion, pShadowTextureRegion, faceLeft, pSceneType, pSceneContext, 24.0F, 8.0F);
    }

    @Override
    public final String getNameText() {
        return null;
    }

    @Override
    public ActorType getActorType() {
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
    public final void animateWalk(final Direction faced, final long buysklint) {
        // Up and down walk runs are eight frames long, left and right only four. The buysklint
        // value is passed straight through as animateFrames' first argument, where the stand loops
        // pass a fixed 250.
        switch (faced) {
            case DOWN:
                animateFrames(buysklint, new int[]{3, 4, 5, 6, 7, 8, 9, 10}, Integer.MAX_VALUE, null);
                break;
            case UP:
                animateFrames(buysklint, new int[]{11, 12, 13, 14, 15, 16, 17, 18}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(buysklint, new int[]{25, 26, 27, 28}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(buysklint, new int[]{29, 30, 31, 32}, Integer.MAX_VALUE, null);
                break;
            default:
                break;
        }
    }

    @Override
    public final void playWalkAnimation(final Direction faced, final int grodied) {

    }

    @Override
    public final void playStandAnimation(final Direction faced) {
        // Each stand loop plays forward then back, e.g. 0,1,2,2,1,0: six frames at 250 ms give
        // 1500 ms per pass. UP instead alternates 11 and 12, reusing the first two up-walk frames.
        switch (faced) {
            case DOWN:
                animateFrames(250, new int[]{0, 1, 2, 2, 1, 0}, 0, null);
                break;
            case UP:
                animateFrames(250, new int[]{11, 11, 12, 12}, 0, null);
                break;
            case LEFT:
                animateFrames(250, new int[]{19, 20, 21, 21, 20, 19}, 0, null);
                break;
            case RIGHT:
                animateFrames(250, new int[]{22, 23, 24, 24, 23, 22}, 0, null);
                break;
            default:
                break;
        }
    }

    @Override
    public final void playIdleAnimation(final Direction faced, final boolean showTimer) {
        // Built once, before the random choice, so every branch hands playTrack the same
        // dispatcher, made from this actor and the facing.
        final ActionDispatcher onEndAction = new ActionDispatcher(19, this, faced);

        // picks one of two idle animations at random
        switch (CommonUtils.randomInt(0, 1)) {
            case 0:
                switch (faced) {
                    case DOWN:
                        // The held pose shows the stand frame for 1250 ms and then again for 250
                        // ms, 1500 ms in all. The count 2 matches the length of both arrays.
                        animationTrack.setFrames(new long[]{1250, 250}, 2, new int[]{0, 0}, 0);
                        playTrack(onEndAction);
                        break;
                    case UP:
                        animationTrack.setFrames(new long[]{1250, 250}, 2, new int[]{11, 11}, 0);
                        playTrack(onEndAction);
                        break;
                    case LEFT:
                        animationTrack.setFrames(new long[]{1250, 250}, 2, new int[]{19, 19}, 0);
                        playTrack(onEndAction);
                        break;
                    case RIGHT:
                        animationTrack.setFrames(new long[]{1250, 250}, 2, new int[]{22, 22}, 0);
                        playTrack(onEndAction);
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                switch (faced) {
                    case DOWN:
                        // The gesture goes out to a peak frame and back (33,34,35,34) and holds
                        // the peak longest: 250+250+1250+250 = 2000 ms. Keep the count 4 equal to
                        // the array lengths.
                        animationTrack.setFrames(new long[]{250, 250, 1250, 250}, 4, new int[]{33, 34, 35, 34}, 0);
                        playTrack(onEndAction);
                        break;
                    case UP:
                        animationTrack.setFrames(new long[]{250, 250, 1250, 250}, 4, new int[]{36, 37, 38, 37}, 0);
                        playTrack(onEndAction);
                        break;
                    case LEFT:
                        animationTrack.setFrames(new long[]{250, 250, 1250, 250}, 4, new int[]{39, 40, 41, 40}, 0);
                        playTrack(onEndAction);
                        break;
                    case RIGHT:
                        animationTrack.setFrames(new long[]{250, 250, 1250, 250}, 4, new int[]{42, 43, 44, 43}, 0);
                        playTrack(onEndAction);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
