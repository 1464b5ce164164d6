/*
 * Animates the octopus from one sprite set. Idle loops per side, and every walk request plays the
 * same loop whatever the direction or mode. Standing or moving only calls standFacing. All six
 * text getters return null, and getStandFrame returns Integer.MIN_VALUE.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class OctopusActor extends ActorAbstract {
    public static final ActorType ACTOR_TYPE = ActorType.OCTOPUS;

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
    public final String getTalkAnimation(boolean isFirst) {
        return null;
    }

    @Override
    public final String getSitAnimation() {
        return null;
    }

    @Override
    public final String getSpeechText(boolean flag) {
        return null;
    }

    @Override
    public final String getNameText() {
        return null;
    }

    public OctopusActor(float x, float y, TiledTextureRegion textureRegion, TiledTextureRegion secondTextureRegion, boolean doubleLayer,
                                   SceneType type, SceneContext context, float nameWidth, float bubbleWidth) {
        super(x, y, textureRegion, secondTextureRegion, doubleLayer, type, context, nameWidth, bubbleWidth);
    }

    /**
     * DOWN, LEFT and RIGHT each loop twelve frames whose ninth slot is frame 1 in all three; for
     * example LEFT runs 4, 5, 6, 5 twice, then 1, 5, 6, 5. UP and any other facing call
     * standFacing, and flag is not read.
     */
    @Override
    public final void playIdleAnimation(Direction direction, boolean flag) {
        switch (direction) {
            case DOWN:
                animateFrames(250L, new int[] { 0, 2, 3, 2, 0, 2, 3, 2, 1, 2, 3, 2 }, Integer.MAX_VALUE, null);
                break;
            case LEFT:
                animateFrames(250L, new int[] { 4, 5, 6, 5, 4, 5, 6, 5, 1, 5, 6, 5 }, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                animateFrames(250L, new int[] { 7, 8, 9, 8, 7, 8, 9, 8, 1, 8, 9, 8 }, Integer.MAX_VALUE, null);
                break;
            case UP:
            default:
                standFacing(direction);
                break;
        }
    }

    /**
     * Ignores both direction and mode, so it always loops 10, 12, 13, 12 twice, then 11, 12, 13,
     * 12.
     */
    @Override
    public final void playWalkAnimation(Direction direction, int mode) {
        animateFrames(250L, new int[] { 10, 12, 13, 12, 10, 12, 13, 12, 11, 12, 13, 12 }, Integer.MAX_VALUE, null);
    }

    /**
     * Calls standFacing instead of playing a stand loop.
     */
    @Override
    public final void playStandAnimation(Direction direction) {
        standFacing(direction);
    }

    /**
     * Calls standFacing; durationPerPixel is unused.
     */
    @Override
    public final void animateWalk(Direction direction, long durationPerPixel) {
        standFacing(direction);
    }
}
