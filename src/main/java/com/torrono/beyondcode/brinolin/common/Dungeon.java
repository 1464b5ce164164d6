package com.torrono.beyondcode.brinolin.common;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import sprite.AnimatedSprite;

/**
 * The end action of CatMascotActor's idle animation (kind 10, the only kind built): when one idle
 * variant ends, the actor picks the next one, facing the same way and with the same timer flag,
 * as the other stage actors' idle end actions do.
 */
public final class Dungeon implements AnimationListener {
    public final int kind;
    public final ActorAbstract actor;
    public final Direction facing;
    public final boolean showTimer;

    public Dungeon(final int kind, final ActorAbstract actor, final Direction facing, final boolean showTimer) {
        this.kind = kind;
        this.actor = actor;
        this.facing = facing;
        this.showTimer = showTimer;
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        if (this.kind == 10) {
            this.actor.playIdleAnimation(this.facing, this.showTimer);
        }
    }
}
