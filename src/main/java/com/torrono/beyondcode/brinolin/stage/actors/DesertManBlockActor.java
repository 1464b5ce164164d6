/*
 * Animates a desert man that only faces LEFT or RIGHT and supplies no haggle keys. animateWalk
 * loops frames 0–4 for LEFT and 5–9 for RIGHT; walking and standing both route to
 * playIdleAnimation, which shows still frame 2 for LEFT or loops 10,11,12,11 for RIGHT. UP and
 * DOWN start nothing in any method, and the move flag is ignored throughout.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class DesertManBlockActor extends ActorAbstract {
    /**
     * Reports DESERT_MAN_01, the same type DesertMan01Actor reports.
     */
    public static final ActorType actorType = ActorType.DESERT_MAN_01;

    public DesertManBlockActor(final float x,
                               final float y,
                               final TiledTextureRegion textureRegion,
                               final TiledTextureRegion shadowTextureRegion,
                               final boolean monster,
                               final SceneType type,
                               final SceneContext ctx,
                               final float vX,
                               final float vY) {
        super(x, y, textureRegion, shadowTextureRegion, monster, type, ctx, vX, vY);
    }

    /**
     * Same eight-step ping-pong shape as the other desert men, but only two rows exist, so LEFT
     * uses 0–4 and RIGHT uses 5–9.
     */
    @Override
    public final void animateWalk(final Direction direction, final long duration) {
        switch (direction) {
            case LEFT:
                this.animateFrames(duration, new int[]{0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
                break;
            case RIGHT:
                this.animateFrames(duration, new int[]{5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null);
                break;
        }
    }

    @Override
    public final ActorType getActorType() {
        return actorType;
    }

    /**
     * Returns the static field Color.a on every call instead of a random tint.
     */
    @Override
    public final Color getTintColor() {
        return Color.a;
    }

    @Override
    public final int getStandFrame() {
        return 0;
    }

    @Override
    public final int getWalkFrames() {
        return 0;
    }

    /**
     * This and the following string getters all return null, so this actor yields no haggle key.
     */
    @Override
    public final String getIdleAnimation() {
        return null;
    }

    @Override
    public final String getWalkAnimation() {
        return null;
    }

    @Override
    public final String getTalkAnimation(boolean first) {
        return null;
    }

    @Override
    public final String getSitAnimation() {
        return null;
    }

    @Override
    public final String getSpeechText(boolean first) {
        return null;
    }

    @Override
    public final String getNameText() {
        return null;
    }

    /**
     * The move argument is never read, so fast and normal fallbacks from the methods below look
     * the same.
     */
    @Override
    public final void playIdleAnimation(final Direction direction, final boolean move) {
        switch (direction) {
            case LEFT:
                this.showFrame(2);
                break;
            case RIGHT:
                this.animateFrames(250, new int[]{10, 11, 12, 11}, Integer.MAX_VALUE, null);
                break;
        }
    }

    /**
     * The step value is ignored; every step shows the idle pose for the facing.
     */
    @Override
    public final void playWalkAnimation(Direction direction, int step) {
        this.playIdleAnimation(direction, this.fastMove);
    }

    @Override
    public final void playStandAnimation(Direction direction) {
        this.playIdleAnimation(direction, this.fastMove);
    }
}
