/*
 * Runs a four-direction STEWARD_02 actor with the same frame layout as Soldier01Actor, but every
 * text getter returns null. Walking runs five-frame blocks forward and back at the caller's
 * frameDuration. Idle, stand and walk animation 0 loop three frames straight through at 250 each.
 * playWalkAnimation adds animation 2, a DOWN-only sequence with its own per-frame durations, and
 * wherever an animation has no frames for a direction it falls back to playIdleAnimation with
 * fastMove.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class Steward2Actor extends ActorAbstract {
    public static final ActorType TYPE = ActorType.STEWARD_02;

    @Override
    public final ActorType getActorType() {
        return TYPE;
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
    public final String getSitAnimation() {
        return null;
    }

    @Override
    public final String getTalkAnimation(boolean chatBubble) {
        return null;
    }

    @Override
    public final String getSpeechText(boolean stop) {
        return null;
    }

    @Override
    public final String getNameText() {
        return null;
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
        // DOWN plays 0, 1, 2, 3, 4, 3, 2, 1, and UP, LEFT and RIGHT use 5 to 9, 10 to 14 and 15 to
        // 19 in the same forward-and-back pattern. Any other direction starts nothing, and a null
        // one throws NullPointerException.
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
        // Animation 0 loops three frames per direction over 44 to 55 without the step back that
        // Soldier01Actor uses. Each pass ends on the highest frame and restarts at the lowest.
        if (animation == 0) {
            switch (direction) {
                case DOWN:
                    animateFrames(250, new int[]{44, 45, 46}, Integer.MAX_VALUE, null);
                    break;

                case UP:
                    animateFrames(250, new int[]{47, 48, 49}, Integer.MAX_VALUE, null);
                    break;

                case LEFT:
                    animateFrames(250, new int[]{50, 51, 52}, Integer.MAX_VALUE, null);
                    break;

                case RIGHT:
                    animateFrames(250, new int[]{53, 54, 55}, Integer.MAX_VALUE, null);
                    break;
            }
        } else if (animation == 1) {
            // Animation 1 has frames only for DOWN. UP, LEFT and RIGHT are listed by name and go
            // to idle, so a Direction value outside those four would do nothing here, while under
            // animation 2 the default branch catches it.
            switch (direction) {
                case DOWN:
                    animateFrames(250, new int[]{56, 57, 58, 57}, Integer.MAX_VALUE, null);
                    break;

                case UP:
                case LEFT:
                case RIGHT:
                    playIdleAnimation(direction, fastMove);
                    break;
            }
        } else if (animation == 2) {
            // Animation 2 is a rise and fall for DOWN only, and other directions reach idle
            // through default. Animation numbers below 0 or above 2 make no call.
            switch (direction) {
                case DOWN:
                    // The two arrays hold 11 entries each and line up by position. Frames 59 to 64
                    // play up and back down, and every step lasts 250 except frame 64 in the
                    // middle, which lasts 600, so a pass totals 10 × 250 + 600 = 3100.
                    final long[] stayTime = {250, 250, 250, 250, 250, 600, 250, 250, 250, 250, 250};
                    final int[] iSteps = {59, 60, 61, 62, 63, 64, 63, 62, 61, 60, 59};
                    animateFrames(stayTime, iSteps);
                    break;

                default:
                    playIdleAnimation(direction, fastMove);
                    break;
            }
        }
    }

    @Override
    public final void playIdleAnimation(final Direction direction, final boolean player) {
        // With player true the actor holds the first frame of its direction's idle block. With
        // false it loops that block's three frames at 250 each, 750 per pass.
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
                    animateFrames(250, new int[]{20, 21, 22}, Integer.MAX_VALUE, null);
                    break;

                case UP:
                    animateFrames(250, new int[]{23, 24, 25}, Integer.MAX_VALUE, null);
                    break;

                case LEFT:
                    animateFrames(250, new int[]{26, 27, 28}, Integer.MAX_VALUE, null);
                    break;

                case RIGHT:
                    animateFrames(250, new int[]{29, 30, 31}, Integer.MAX_VALUE, null);
                    break;
            }
        }
    }

    @Override
    public final void playStandAnimation(final Direction direction) {
        // Stand frames 32 to 43 run three per direction in the order DOWN, UP, LEFT, RIGHT. Each
        // block loops straight through without stepping back.
        switch (direction) {
            case DOWN:
                animateFrames(250, new int[]{32, 33, 34}, Integer.MAX_VALUE, null);
                break;

            case UP:
                animateFrames(250, new int[]{35, 36, 37}, Integer.MAX_VALUE, null);
                break;

            case LEFT:
                animateFrames(250, new int[]{38, 39, 40}, Integer.MAX_VALUE, null);
                break;

            case RIGHT:
                animateFrames(250, new int[]{41, 42, 43}, Integer.MAX_VALUE, null);
                break;
        }
    }

    public Steward2Actor(final float x, final float y, final TiledTextureRegion bodyTiles,
                         final TiledTextureRegion shadowTiles,
                         final boolean interact,
                         final SceneType sceneType,
                         final SceneContext sceneContext,
                         final float actorWidth, final float actorHeight) {
        super(x, y, bodyTiles, shadowTiles, interact, sceneType, sceneContext, actorWidth, actorHeight);
    }
}
