/*
 * Poses the nutcracker soldier with single frames and short two-frame loops, and all six text
 * getters return null. It has no walking motion, since playWalkAnimation and animateWalk are
 * empty. Each facing uses its own frames: DOWN 0 and 1, UP 2, LEFT 3 and 4, RIGHT 5.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class NutCrackerSoldierActor extends ActorAbstract {
    public static final ActorType ACTOR_TYPE = ActorType.NUTCRACKER_SOLDIER;

    @Override
    public final ActorType getActorType() {
        return ACTOR_TYPE;
    }

    @Override
    public final Color getTintColor() {
        return Color.a;
    }

    /**
     * Returns Integer.MIN_VALUE, a negative value that no frame in this class matches.
     */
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

    public NutCrackerSoldierActor(float x, float y, TiledTextureRegion textureRegion, TiledTextureRegion secondTextureRegion, boolean doubleLayer,
                                   SceneType type, SceneContext context, float nameWidth, float bubbleWidth) {
        super(x, y, textureRegion, secondTextureRegion, doubleLayer, type, context, nameWidth, bubbleWidth);
    }

    /**
     * Shows one still frame per facing and ignores flag. Each is the first frame of that facing's
     * stand set.
     */
    @Override
    public final void playIdleAnimation(Direction direction, boolean flag) {
        switch (direction) {
            case DOWN:
                showFrame(0);
                break;
            case UP:
                showFrame(2);
                break;
            case LEFT:
                showFrame(3);
                break;
            case RIGHT:
                showFrame(5);
                break;
        }
    }

    /**
     * Empty: no mode or facing starts an animation.
     */
    @Override
    public final void playWalkAnimation(Direction direction, int mode) {
    }

    /**
     * Only DOWN and LEFT animate, looping 0, 1 and 3, 4. UP and RIGHT show the same still frames
     * that idle shows.
     */
    @Override
    public final void playStandAnimation(Direction direction) {
        switch (direction) {
            case DOWN:
                animateFrames(250L, new int[] {0, 1}, 2147483647, null);
                break;
            case UP:
                showFrame(2);
                break;
            case LEFT:
                animateFrames(250L, new int[] {3, 4}, 2147483647, null);
                break;
            case RIGHT:
                showFrame(5);
                break;
        }
    }

    /**
     * Empty: movement starts no animation and durationPerPixel is unused.
     */
    @Override
    public final void animateWalk(Direction direction, long durationPerPixel) {

    }
}
