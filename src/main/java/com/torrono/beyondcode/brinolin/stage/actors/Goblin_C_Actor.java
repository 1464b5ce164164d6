/*
 * Animates an actor tagged GOBLIN_C whose frames do not depend on facing: each drawing method here
 * plays one fixed sequence whatever Direction it gets. animateWalk loops frames 0 to 4 and back
 * with the caller's time. Idle, walk and stand requests all end in playIdleAnimation's 5,6,7,6
 * loop with a fixed 250. The constructor passes its arguments on to ActorAbstract unchanged, and
 * the text getters return null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class Goblin_C_Actor extends ActorAbstract {

    public static final ActorType actorType = ActorType.GOBLIN_C;

    public Goblin_C_Actor(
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

        // direction is never read, so a null or any other value plays the same 0,1,2,3,4,3,2,1
        // cycle. The switch-based actors in this package throw NullPointerException on a null
        // direction instead.
        animateFrames(time, new int[] {0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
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
    public final int getStandFrame() { return Integer.MIN_VALUE; }

    @Override
    public final int getWalkFrames() { return 0; }

    @Override
    public final void playIdleAnimation(final Direction direction, final boolean lookAtCustom) {

        // Frame 6 appears twice in each four-entry cycle, so the loop rocks 5,6,7,6 and then
        // starts again at 5.
        animateFrames(250, new int[]{5, 6, 7, 6}, Integer.MAX_VALUE, null);
    }

    @Override
    public final void playWalkAnimation(final Direction direction, final int id) {

        // The id is ignored, so every walk request shows the idle loop.
        playIdleAnimation(direction, fastMove);

    }

    @Override
    public final void playStandAnimation(final Direction direction) {

        playIdleAnimation(direction, fastMove);

    }

}//Goblin_C_Actor
