/*
 * Drives a SHELL_GAME_BOY actor through fixed frame loops that never read the direction. Every
 * text getter returns null and animateWalk does nothing, so the class contributes only frame
 * sequences. playWalkAnimation picks one of four loops by its animation number and hands any other
 * number to playIdleAnimation. That method and playStandAnimation each run their own loop at 250
 * per frame.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class DrataTiaBoyActor extends ActorAbstract {
    /**
     * getActorType reports this constant, so it is the only value tying instances of this class to
     * an ActorType.
     */
    public static final ActorType TYPE = ActorType.SHELL_GAME_BOY;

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
        return 0;
    }

    @Override
    public final Color getTintColor() {
        return Color.a;
    }

    @Override
    public final void animateWalk(Direction direction, long frameDuration) {

    }

    @Override
    public final void playWalkAnimation(final Direction direction, final int animation) {
        // Each branch plays a four-step back-and-forth loop, such as 0, 10, 11, 10, at 250 per
        // step, so one pass spans 4 × 250 = 1000; the direction parameter is not read in any
        // branch.
        if (animation == 0) {
            animateFrames(250, new int[]{0, 10, 11, 10}, Integer.MAX_VALUE, null);
        } else if (animation == 1) {
            animateFrames(250, new int[]{15, 16, 17, 16}, Integer.MAX_VALUE, null);
        } else if (animation == 2) {
            animateFrames(250, new int[]{12, 13, 14, 13}, Integer.MAX_VALUE, null);
        } else if (animation == 3) {
            animateFrames(250, new int[]{4, 5, 6, 5}, Integer.MAX_VALUE, null);
        } else {
            // Any number outside 0 to 3, for example 4 or -1, lands here. fastMove is passed
            // through, but playIdleAnimation reads neither of its arguments, so the result is
            // always the same idle loop.
            playIdleAnimation(direction, this.fastMove);
        }
    }

    @Override
    public final void playIdleAnimation(final Direction direction, final boolean player) {
        // Twelve steps at 250 each make one pass span 3000. The group 2, 3, 2 follows each of 0, 0
        // and 1, so the loop differs only in the first step of each group.
        animateFrames(250, new int[]{0, 2, 3, 2, 0, 2, 3, 2, 1, 2, 3, 2}, Integer.MAX_VALUE, null);
    }

    @Override
    public final void playStandAnimation(final Direction direction) {
        // Frames 7 to 9 loop forward and back over frame 8 whatever the direction.
        animateFrames(250, new int[]{7, 8, 9, 8}, Integer.MAX_VALUE, null);
    }

    public DrataTiaBoyActor(final float x, final float y, final TiledTextureRegion bodyTiles,
                             final TiledTextureRegion shadowTiles,
                             final boolean interact,
                             final SceneType sceneType,
                             final SceneContext sceneContext,
                             final float actorWidth, final float actorHeight) {
        super(x, y, bodyTiles, shadowTiles, interact, sceneType, sceneContext, actorWidth, actorHeight);
    }
}
