/*
 * Animates an actor tagged GRANDMA that never plays a walk cycle: animateWalk and
 * playWalkAnimation both hand the direction to the inherited standFacing and ignore time and id.
 * playIdleAnimation loops three frames and back for each facing over frames 0 to 11.
 * playStandAnimation plays four-frame runs from 12 to 23, except that UP reuses the idle loop. The
 * constructor passes everything to ActorAbstract unchanged, and the text getters return null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class GrandmaActor extends ActorAbstract {

    public static final ActorType actorType = ActorType.GRANDMA;

    public GrandmaActor(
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
        // time is not used; the frame shown comes from standFacing alone.
        standFacing(direction);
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

        // The frames are laid out DOWN first (0-2), then UP (3-5), LEFT (6-8) and RIGHT (9-11).
        // Each loop repeats its middle frame, so LEFT plays 6,7,8,7.
        switch (direction) {
            case DOWN:
                animateFrames(250, new int[]{0, 1, 2, 1}, Integer.MAX_VALUE, null);
                break;
            case UP:
                animateFrames(250, new int[] {3, 4, 5, 4}, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(250, new int[]{6, 7, 8, 7}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(250, new int[]{9, 10, 11, 10}, Integer.MAX_VALUE, null);
                break;
        }

    }//playIdleAnimation

    @Override
    public final void playWalkAnimation(final Direction direction, final int id) {
        standFacing(direction);
    }

    @Override
    public final void playStandAnimation(final Direction direction) {

        // Stand runs play straight through without reversing, so DOWN plays 20,21,22,23. UP has no
        // block of its own in 12 to 23 and uses the idle loop 3,4,5,4 instead.
        switch (direction) {

            case DOWN:
                animateFrames(250, new int[] {20, 21, 22, 23}, Integer.MAX_VALUE, null);
                break;
            case UP:
                // fastMove is passed only as lookAtCustom, which playIdleAnimation does not read.
                playIdleAnimation(direction, fastMove);
                break;
            case LEFT:
                animateFrames(250, new int[] {12, 13, 14, 15}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(250, new int[] {16, 17, 18, 19}, Integer.MAX_VALUE, null);
                break;
        }
    }

}//GrandmaActor
