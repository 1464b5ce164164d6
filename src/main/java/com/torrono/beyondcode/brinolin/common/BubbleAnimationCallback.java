package com.torrono.beyondcode.brinolin.common;

import animation.AnimationListener;
import sprite.AnimatedSprite;

/**
 * The animation listener of the action bubble's own loops (open, delayed, counted emotes and the
 * bubble's sound callback): the bubble is shown as the loop's frames start and hidden as they end
 * (faded out when it is closing) before the given listener is told, so a bubble is seen while it
 * plays and a listener that plays it on keeps it up. As the listener after the closing frames
 * (ActionBubble.hide) it only hides. opens marks the loops that open the bubble themselves
 * (playOpen, playDelayed: true) against those that follow playSequence's frames (newCallback:
 * false); both are seen alike. Kind 0 is the only kind the callers build.
 */
public final class BubbleAnimationCallback implements AnimationListener, ActionListener {
    public final int kind;
    public final ActionListener listener;
    public final ActionBubble bubble;
    public final boolean opens;

    public BubbleAnimationCallback(final int kind, final ActionListener listener, final ActionBubble bubble, final boolean opens) {
        this.kind = kind;
        this.listener = listener;
        this.bubble = bubble;
        this.opens = opens;
    }

    @Override
    public void onStart() {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public void onComplete() {
        if (this.bubble != null) {
            this.bubble.setVisible(false);
        }
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
        if (this.bubble != null) {
            this.bubble.setVisible(true);
        }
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
