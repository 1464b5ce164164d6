/*
 * Animates an actor tagged GOBLIN_B with the same frame layout as Goblin_A_Actor, frame for frame,
 * so only the ActorType tag tells the two apart. The constructor forwards all its arguments to
 * ActorAbstract. animateWalk picks a five-frame walking run per direction from frames 0 to 19 and
 * passes the caller's time straight through. Idle, walk and stand requests all reach
 * playIdleAnimation, which loops three frames per direction from 20 to 31 with a fixed 250. The
 * text and animation-name getters return null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class Goblin_B_Actor extends ActorAbstract {

    public static final ActorType actorType = ActorType.GOBLIN_B;

    public Goblin_B_Actor(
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
        // The runs are DOWN 0-4, UP 5-9, LEFT 10-14 and RIGHT 15-19, each as an eight-entry
        // forward-and-back list. The time argument is passed unchanged as the first argument of
        // animateFrames.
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

    @Override
    public final int getStandFrame() {return Integer.MIN_VALUE;}

    @Override
    public final int getWalkFrames() {return 0;}

    @Override
    public final void playIdleAnimation(final Direction direction, final boolean lookAtCustom) {

        // In each loop the middle frame appears twice per cycle, so RIGHT plays 29,30,31,30 and
        // the sprite rocks between the two outer frames. lookAtCustom is not read.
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
    }

    @Override
    public final void playWalkAnimation(final Direction direction, final int id) {
        // The id has no effect; a walk request falls back to the idle loop for the given
        // direction.
        playIdleAnimation(direction, fastMove);
    }

    @Override
    public final void playStandAnimation(final Direction direction) {
        playIdleAnimation(direction, fastMove);
    }

}//Goblin_B_Actor
