/*
 * Supplies the sprite-sheet frame sequences for an actor tagged GOBLIN_A on top of ActorAbstract,
 * which receives every constructor argument unchanged. Walking uses frames 0 to 19, five per
 * direction, with the caller's time value passed through. Idle, walk and stand requests all end in
 * one idle routine on frames 20 to 31 with a fixed value of 250. The String getters return null
 * and the frame getters return fixed values, so this actor supplies no text or named animations of
 * its own.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class Goblin_A_Actor extends ActorAbstract {

    /**
     * Static, so getActorType returns this same constant for every instance.
     */
    public static final ActorType actorType = ActorType.GOBLIN_A;

    public Goblin_A_Actor(
            final float pX, final float pY,
            final TiledTextureRegion pTextureRegion,
            final TiledTextureRegion pShadowTextureRegion,
            final boolean visible,
            final SceneType sceneType,
            final SceneContext sceneContext,
            final float activationArea,
            final float activationY) {

        super(  pX, pY,
                pTextureRegion, pShadowTextureRegion,
                visible,
                sceneType,
                sceneContext,
                activationArea,
                activationY);

    }//constructor

    @Override
    public final void animateWalk(final Direction direction, final long time) {
        // Each sequence runs forward and then back without repeating its ends, so UP plays
        // 5,6,7,8,9,8,7,6 and the next cycle starts again at 5 rather than showing 5 or 9 twice in
        // a row. A null direction makes this switch throw NullPointerException, and a Direction
        // outside these four cases starts nothing.
        switch (direction) {
            case UP:
                animateFrames(time, new int[] {5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null);
                break;
            case DOWN:
                animateFrames(time, new int[] {0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(time, new int[] {10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(time, new int[] {15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null);
                break;
        }
    }

    @Override
    public final ActorType getActorType() { return actorType; }

    @Override
    public final Color getTintColor() { return Color.a; }

    @Override
    public final String getIdleAnimation() { return null; }

    @Override
    public final String getWalkAnimation() { return null; }

    @Override
    public final String getTalkAnimation(boolean lastTap) { return null; }

    @Override
    public final String getSitAnimation() { return null; }

    @Override
    public final String getSpeechText(boolean merchantTalk) { return null; }

    @Override
    public final String getNameText() { return null; }

    /**
     * Returns Integer.MIN_VALUE instead of an index, as the goblin, grandma, gruff and Guard02
     * actors do; Guard01Actor returns 1.
     */
    @Override
    public final int getStandFrame() {return Integer.MIN_VALUE;}

    @Override
    public final int getWalkFrames() {return 0;}

    @Override
    public final void playIdleAnimation(final Direction direction, final boolean lookAtCustom) {
        // Each direction cycles three frames and comes back to the middle one, so DOWN plays
        // 20,21,22,21. lookAtCustom is never read here.
        switch (direction) {
            case UP:
                animateFrames(250, new int[]{23, 24, 25, 24}, Integer.MAX_VALUE, null);
                break;
            case DOWN:
                animateFrames(250, new int[]{20, 21, 22, 21}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(250, new int[]{26, 27, 28, 27}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(250, new int[]{29, 30, 31, 30}, Integer.MAX_VALUE, null);
                break;
        }

    }//playIdleAnimation

    @Override
    public final void playWalkAnimation(final Direction direction, final int id) {
        // The id is ignored, and fastMove is only forwarded as the unread lookAtCustom flag. Any
        // walk request therefore shows the same idle loop that playStandAnimation shows.
        playIdleAnimation(direction, fastMove);
    }

    @Override
    public final void playStandAnimation(final Direction direction) {
        playIdleAnimation(direction, fastMove);
    }

}//Goblin_A_Actor
