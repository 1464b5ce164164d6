package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

/**
 * Actor that plays the same looping three-frame animation for walk, idle and stand. Only the
 * frames for its direction change.
 */
public class SpiritActor extends ActorAbstract {
    public static final ActorType TYPE = ActorType.SPIRIT;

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
        // Integer.MIN_VALUE is returned instead of a real frame index, so this actor has no stand
        // frame.
        return Integer.MIN_VALUE;
    }

    @Override
    public final Color getTintColor() {
        return Color.a;
    }

    /**
     * frameDuration is ignored, so walking always steps at 250 ms like idle.
     */
    @Override
    public final void animateWalk(Direction direction, long frameDuration) {
        playIdleAnimation(direction, fastMove);
    }

    @Override
    public final void playWalkAnimation(final Direction direction, final int animation) {
        playIdleAnimation(direction, fastMove);
    }

    /**
     * The player flag is ignored. UP shares the DOWN frames 0-2, and each loop restarts without
     * reversing: 0,1,2,0,…
     */
    @Override
    public final void playIdleAnimation(final Direction direction, final boolean player) {
        switch (direction) {
            case UP:
            case DOWN:
                animateFrames(250, new int[]{0, 1, 2}, Integer.MAX_VALUE, null);
                break;

            case LEFT:
                animateFrames(250, new int[]{3, 4, 5}, Integer.MAX_VALUE, null);
                break;

            case RIGHT:
                animateFrames(250, new int[]{6, 7, 8}, Integer.MAX_VALUE, null);
                break;
        }
    }

    @Override
    public final void playStandAnimation(final Direction direction) {
        playIdleAnimation(direction, fastMove);
    }

    public SpiritActor(final float x, final float y, final TiledTextureRegion bodyTiles,
                       final TiledTextureRegion shadowTiles,
                       final boolean interact,
                       final SceneType sceneType,
                       final SceneContext sceneContext,
                       final float actorWidth, final float actorHeight) {
        super(x, y, bodyTiles, shadowTiles, interact, sceneType, sceneContext, actorWidth, actorHeight);
    }
}
