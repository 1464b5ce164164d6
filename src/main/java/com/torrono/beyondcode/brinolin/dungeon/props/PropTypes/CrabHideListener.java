/*
 * Only the finish callback does anything: it restarts a looping animation on the stored sprite.
 * The start, frame-change and loop-end callbacks are left empty.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import animation.AnimationListener;
import sprite.AnimatedSprite;

/**
 * CrabRockHideProp's trigger: when the crab's hiding animation (frames 0, 12, 13) has finished,
 * the hidden crab keeps peeking (frames 15, 16, 17, 16 at 250 ms, looping).
 */
public final class CrabHideListener implements AnimationListener {
    /**
     * The sprite that gets the new animation. The sprite passed to the callbacks is not used, so
     * the two may differ.
     */
    public final AnimatedSprite actor;
    public final int kind;

    public CrabHideListener(final AnimatedSprite actor, final int kind) {
        this.actor = actor;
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
        // With Integer.MAX_VALUE as the loop count, the animation effectively never stops. The
        // null listener means its end starts nothing more, so this listener is not triggered
        // again.
        this.actor.animate(250L, new int[] {15, 16, 17, 16}, Integer.MAX_VALUE, null);
    }
}
