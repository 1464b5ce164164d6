/*
 * Sets up a SHADY_TELLER_A actor that does not walk: both walk methods are empty and every text
 * getter returns null. Idle and stand ignore the direction. Idle freezes on one frame and stand
 * loops a short sequence, so the actor looks the same whichever way it faces.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class ShadyTeller_A_Actor extends ActorAbstract {
    /**
     * getActorType returns this constant, which is the only part of this class that differs from
     * ShadyTeller_B_Actor.
     */
    public static final ActorType TYPE = ActorType.SHADY_TELLER_A;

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
        return Integer.MIN_VALUE;
    }

    @Override
    public final Color getTintColor() {
        return Color.a;
    }

    @Override
    public final void animateWalk(final Direction direction, final long frameDuration) {
    }

    @Override
    public final void playWalkAnimation(final Direction direction, final int animation) {

    }

    @Override
    public final void playIdleAnimation(final Direction direction, final boolean player) {
        // Shows frame 0 alone instead of animating, whatever the direction or player flag.
        showFrame(0);
    }

    @Override
    public final void playStandAnimation(final Direction direction) {
        // Loops 1, 2, 3, 2 at 250 per step, 1000 per pass. The trailing 2 lets the next pass
        // return to frame 1 through a neighbouring frame instead of jumping from 3.
        animateFrames(250, new int[]{1, 2, 3, 2}, Integer.MAX_VALUE, null);
    }

    public ShadyTeller_A_Actor(final float x, final float y, final TiledTextureRegion bodyTiles,
                               final TiledTextureRegion shadowTile,
                               final boolean interact,
                               final SceneType sceneType,
                               final SceneContext sceneContext,
                               final float actorWidth, final float actorHeight) {
        super(x, y, bodyTiles, shadowTile, interact, sceneType, sceneContext, actorWidth, actorHeight);
    }
}
