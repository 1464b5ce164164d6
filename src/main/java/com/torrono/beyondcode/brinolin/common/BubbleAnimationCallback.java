package com.torrono.beyondcode.brinolin.common;

import animation.AnimationListener;
import sprite.AnimatedSprite;

/**
 * The animation listener of the action bubble's own loops (open, delayed, counted emotes and the
 * bubble's sound callback): the given listener is told when the loop starts and when it ends.
 * With show set the bubble is made visible as the loop starts (the open and emote loops are
 * started on a bubble that may still be hidden). Kind 0 is the only kind the callers build.
 */
public final class BubbleAnimationCallback implements AnimationListener, ActionListener {
    public final int kind;
    public final ActionListener listener;
    public final ActionBubble bubble;
    public final boolean show;

    public BubbleAnimationCallback(final int kind, final ActionListener listener, final ActionBubble bubble, final boolean show) {
        this.kind = kind;
        this.listener = listener;
        this.bubble = bubble;
        this.show = show;
    }

    @Override
    public void onStart() {
        if (this.show && this.bubble != null) {
            this.bubble.setVisible(true);
        }
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public void onComplete() {
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
        onStart();
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        onComplete();
    }
}
