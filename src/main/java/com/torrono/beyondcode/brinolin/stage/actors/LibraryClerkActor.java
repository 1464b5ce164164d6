/*
 * Defines the library clerk actor. None of its animations read the direction argument. Idle and
 * walk state 1 use animateFrames, holding the first tile for 1250 ms and the second for 250 ms.
 * Walk state 0 and stand pass short tile lists to AnimateTask at 250 ms. animateWalk has an empty
 * body, and every name and text getter returns null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class LibraryClerkActor extends ActorAbstract {

    public final static ActorType ACTOR_TYPE = ActorType.LIBRARY_CLERK;

    public LibraryClerkActor(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final TiledTextureRegion pShadowTiledTextureRegion, final boolean fastMove, final SceneType actorSceneLoader, final SceneContext actorSceneContext, final float touchWidth, final float touchHeight) {
        super(pX, pY, pTiledTextureRegion, pShadowTiledTextureRegion, fastMove, actorSceneLoader, actorSceneContext, touchWidth, touchHeight);
    }

    @Override
    public final ActorType getActorType() {
        return ACTOR_TYPE;
    }

    @Override
    public final Color getTintColor() {
        return Color.a;
    }

    @Override
    public final int getStandFrame() {
        // Returns Integer.MIN_VALUE instead of a tile index.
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
    public final String getTalkAnimation(final boolean fast) {
        return null;
    }

    @Override
    public final String getSitAnimation() {
        return null;
    }

    @Override
    public final String getSpeechText(final boolean fast) {
        return null;
    }

    @Override
    public final String getNameText() {
        return null;
    }

    @Override
    public final void playIdleAnimation(final Direction direction, final boolean fast) {
        // Both arguments are ignored: tile 0 shows for 1250 ms, then tile 1 for 250 ms.
        animateFrames(new long[] { 1250, 250 }, new int[] { 0, 1 });
    }

    @Override
    public final void playWalkAnimation(final Direction direction, final int speedMode) {
        int[] tiles;
        // speedMode 1 runs the same timing as idle but with tiles 9 then 8. Values other than 0
        // and 1 start nothing.
        switch (speedMode) {
            case 0:
                tiles = new int[] { 5, 6, 7, 6 };
                AnimateTask(250, tiles, Integer.MAX_VALUE, null);
                break;
            case 1:
                animateFrames(new long[] { 1250, 250 }, new int[] { 9, 8 });
                break;
        }
    }

    @Override
    public final void playStandAnimation(final Direction direction) {
        // Plays 2,3,4 and then restarts at 2, without stepping back through 3 as walk state 0's
        // 5,6,7,6 does.
        final int[] array = { 2, 3, 4 };
        AnimateTask(250, array, Integer.MAX_VALUE, null);
    }

    /**
     * The body is empty, so a walk request starts no animation for this actor.
     */
    @Override
    public final void animateWalk(final Direction direction, final long rate) {

    }
}
