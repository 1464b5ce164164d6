/*
 * Animates an actor tagged GRUFF. Its constructor fixes activationArea at 24 and activationY at 8
 * instead of taking them from the caller, then sets demiAvatar.enabled to false. animateWalk and
 * playIdleAnimation share one frame table, with 4 frames for UP and DOWN and 3 for LEFT and RIGHT;
 * walking uses the caller's time and idle uses 200. playWalkAnimation is keyed by id rather than
 * direction: id 0 shows frame 0, and id 1 starts a 20-step sequence on manaLayer and queues an
 * ActionDispatcher built from 26, this actor and the direction. playStandAnimation reorders or
 * swaps frames within the same runs.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.raldarix.ActionDispatcher;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class GruffActor extends ActorAbstract {

    public static final ActorType actorType = ActorType.GRUFF;

    public GruffActor(
            final float pX, final float pY,
            final TiledTextureRegion pTextureRegion,
            final TiledTextureRegion pShadowTextureRegion,
            final boolean visible,
            final SceneType sceneType,
            final SceneContext sceneContext) {

        super(  pX, pY,
                pTextureRegion, pShadowTextureRegion,
                visible,
                sceneType,
                sceneContext,
                24f, 8f);

        // Assigned after super returns, because Java runs the superclass constructor first; any
        // value the superclass constructor put in this flag is replaced here.
        demiAvatar.enabled = false;
    }//constructor

    @Override
    public final void animateWalk(final Direction direction, final long time) {
        // The side runs have three frames (LEFT 12,13,14 and RIGHT 19,20,21) and the vertical runs
        // four, so a side cycle has one step fewer than a vertical one.
        switch (direction) {
            case UP:
                animateFrames(time, new int[] {15, 16, 17, 18}, Integer.MAX_VALUE, null);
                break;
            case DOWN:
                animateFrames(time, new int[] {8, 9, 10, 11}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(time, new int[] {12, 13, 14}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(time, new int[] {19, 20, 21}, Integer.MAX_VALUE, null);
                break;
        }
    }

    @Override
    public final ActorType getActorType() { return actorType; }

    @Override
    public final Color getTintColor() { return Color.a; }

    @Override
    public final String getIdleAnimation() {return null;}

    @Override
    public final String getWalkAnimation() { return null; }

    @Override
    public final String getTalkAnimation(boolean lastTap) { return null; }

    @Override
    public final String getSitAnimation() { return null; }

    @Override
    public final String getSpeechText(boolean merchantTalk) {return null;}

    @Override
    public final String getNameText() {return null;}

    @Override
    public final int getStandFrame() { return Integer.MIN_VALUE; }

    @Override
    public final int getWalkFrames() {return 0;}

    @Override
    public final void playIdleAnimation(final Direction direction, final boolean lookAtCustom) {

        // Uses the same frame lists as animateWalk, with the time value fixed at 200 instead of
        // coming from the caller.
        switch (direction) {
            case UP:
                animateFrames(200, new int[] {15, 16, 17, 18}, Integer.MAX_VALUE, null);
                break;
            case DOWN:
                animateFrames(200, new int[] {8, 9, 10, 11}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(200, new int[] {12, 13, 14}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(200, new int[] {19, 20, 21}, Integer.MAX_VALUE, null);
                break;
        }

    }//playIdleAnimation

    @Override
    public final void playWalkAnimation(final Direction direction, final int id) {
        // Only ids 0 and 1 have cases; any other id starts nothing here.
        switch (id) {
            case 0:
                showFrame(0);
                break;
            case 1:
                // The dispatcher is built first but is queued only after manaLayer.animate has
                // been called.
                final ActionDispatcher actionDispatcher = new ActionDispatcher(26, this, direction);
                // The 20 durations add up to 3450: seventeen of 150 and three of 300. frameOrder
                // also holds 20 entries, matching the count of 20 passed to animate below, so the
                // two arrays and that count have to stay the same length.
                final long[] frametime = {150, 150, 300, 150, 300, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 300};
                final int[] frameOrder = {0, 1, 0, 2, 0, 1, 2, 1, 2, 4, 3, 4, 3, 5, 6, 5, 6, 5, 6, 7};
                manaLayer.animate(frametime, 20, frameOrder, 0);
                queueAction(actionDispatcher);
                break;
            default:
                break;
        }
    }

    @Override
    public final void playStandAnimation(final Direction direction) {
        switch (direction) {

            case DOWN:
                // DOWN swaps the last two frames of the 22-25 run, playing 22,23,25,24. The side
                // stands swap the middle walk frame for one used only here: LEFT plays 12,26,14 in
                // place of 12,13,14, and RIGHT plays 19,27,21 in place of 19,20,21. UP reuses the
                // walk run 15 to 18.
                animateFrames(200, new int[] {22, 23, 25, 24}, Integer.MAX_VALUE, null);
                break;
            case UP:
                animateFrames(200, new int[] {15, 16, 17, 18}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(200, new int[] {12, 26, 14}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(200, new int[] {19, 27, 21}, Integer.MAX_VALUE, null);
                break;
        }
    }

}//GruffActor
