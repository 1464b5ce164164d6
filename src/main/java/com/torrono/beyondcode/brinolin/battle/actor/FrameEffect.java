package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;

/**
 * Animation listener of the rat king's closing sequence (CompletionActionHandler, default kind;
 * kind 9): when the frames have played, the handler's listener completes and its owner ends its
 * turn, as the handler's own kinds 0 and 1 do (and SceneActionHandler kind 12 for the same handler).
 */
public final class FrameEffect implements AnimationListener {
    public final CompletionActionHandler handler;
    public final int kind;

    public FrameEffect(final CompletionActionHandler handler, final int kind) {
        this.handler = handler;
        this.kind = kind;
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
        this.handler.listener.onComplete();
        this.handler.owner.resetTurn();
    }
}
