/*
 * Makes a stationary SHADY_MERCHANT actor whose only direction-dependent behaviour sits in
 * playIdleAnimation. playStandAnimation forwards to it with false, and both walk methods are
 * empty. The text getters return null, and getStandFrame returns Integer.MIN_VALUE where some
 * sibling actors in this package return 0 or 1.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class ShadyMerchantActor extends ActorAbstract {
    /**
     * getActorType returns this constant, and it is the value that tells this actor apart by type.
     */
    public static final ActorType TYPE = ActorType.SHADY_MERCHANT;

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
        // Only DOWN, LEFT and UP are handled. DOWN and LEFT each loop two frames at 250 each, UP
        // shows the single frame 4, and RIGHT or any other value makes no call at all. The player
        // flag is not read. A null direction throws NullPointerException at the switch.
        switch (direction) {
            case DOWN:
                animateFrames(250, new int[]{0, 1}, Integer.MAX_VALUE, null);
                break;

            case LEFT:
                animateFrames(250, new int[]{2, 3}, Integer.MAX_VALUE, null);
                break;

            case UP:
                showFrame(4);
                break;
        }
    }

    @Override
    public final void playStandAnimation(final Direction direction) {
        // The false argument changes nothing, since playIdleAnimation never reads that flag.
        // Standing therefore looks exactly like idling for each direction, including the absence
        // of any call for RIGHT.
        playIdleAnimation(direction, false);
    }

    public ShadyMerchantActor(final float x, final float y, final TiledTextureRegion bodyTiles,
                              final TiledTextureRegion shadowTile,
                              final boolean interact,
                              final SceneType sceneType,
                              final SceneContext sceneContext,
                              final float actorWidth, final float actorHeight) {
        super(x, y, bodyTiles, shadowTile, interact, sceneType, sceneContext, actorWidth, actorHeight);
    }
}
