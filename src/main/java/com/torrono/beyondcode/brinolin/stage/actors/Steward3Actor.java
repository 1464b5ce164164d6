/*
 * Runs a STEWARD_03 actor that never walks: animateWalk and playWalkAnimation are empty and every
 * text getter returns null. Idle and stand both choose frames by direction in the order DOWN, UP,
 * LEFT, RIGHT. Idle holds one still frame from 0 to 3, while stand loops a three-frame block taken
 * from 4 to 15. playIdleAnimation does not read its player flag, so every caller sees the same
 * still frame for a given direction.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class Steward3Actor extends ActorAbstract {
    /**
     * getActorType returns this constant.
     */
    public static final ActorType TYPE = ActorType.STEWARD_03;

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
        // Each direction shows the frame that matches its place in the order, DOWN 0 through RIGHT
        // 3. Other values make no call, and a null direction throws NullPointerException at the
        // switch.
        switch (direction) {
            case DOWN:
                showFrame(0);
                break;

            case UP:
                showFrame(1);
                break;

            case LEFT:
                showFrame(2);
                break;

            case RIGHT:
                showFrame(3);
                break;
        }
    }

    @Override
    public final void playStandAnimation(final Direction direction) {
        // Each block starts at 4 + 3 × position. LEFT, third in the order, starts at 4 + 3 × 2 =
        // 10 and loops 10, 11, 12 at 250 per frame, 750 per pass, jumping from the last frame back
        // to the first.
        switch (direction) {
            case DOWN:
                animateFrames(250, new int[]{4, 5, 6}, Integer.MAX_VALUE, null);
                break;

            case UP:
                animateFrames(250, new int[]{7, 8, 9}, Integer.MAX_VALUE, null);
                break;

            case LEFT:
                animateFrames(250, new int[]{10, 11, 12}, Integer.MAX_VALUE, null);
                break;

            case RIGHT:
                animateFrames(250, new int[]{13, 14, 15}, Integer.MAX_VALUE, null);
                break;
        }
    }

    public Steward3Actor(final float x, final float y, final TiledTextureRegion bodyTiles,
                         final TiledTextureRegion shadowTiles,
                         final boolean interact,
                         final SceneType sceneType,
                         final SceneContext sceneContext,
                         final float actorWidth, final float actorHeight) {
        super(x, y, bodyTiles, shadowTiles, interact, sceneType, sceneContext, actorWidth, actorHeight);
    }
}
