/*
 * Animation listener for a TribesmanActor. By animationId, it decides when the caller's callback
 * fires, and it resets the actor's turn when any animation finishes. Id 0 calls back at the end,
 * just before resetTurn. Id 1 calls back as soon as the animation starts. Any other id calls back
 * when a frame change reports count 2.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class PhaseListener implements AnimationListener {
    public final int animationId;
    public final TribesmanActor actor;
    public final ActionListener callback;

    public PhaseListener(final TribesmanActor actor, final ActionListener callback, final int animationId) {
        this.animationId = animationId;
        this.actor = actor;
        this.callback = callback;
    }

    @Override
    public final void onAnimationFrameChanged(final AnimatedSprite target, final int index, final int count) {
        switch (this.animationId) {
            case 0:
                break;
            case 1:
                break;
            default:
                // Matches on count, not on the frame index, and fires each time count 2 is
                // reported.
                switch (count) {
                case 2:
                    this.callback.onComplete();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAnimationLoopFinished(final AnimatedSprite target, final int index, final int count) {
    }

    @Override
    public final void onAnimationFinished(final AnimatedSprite target) {
        // Every branch ends in resetTurn; only id 0 calls back here, because ids 1 and others have
        // already called back.
        switch (this.animationId) {
            case 0:
                this.callback.onComplete();
                this.actor.resetTurn();
                break;
            case 1:
                this.actor.resetTurn();
                break;
            default:
                this.actor.resetTurn();
                break;
        }
    }

    @Override
    public final void onAnimationStarted(final AnimatedSprite target, final int index) {
        switch (this.animationId) {
            case 0:
                break;
            case 1:
                this.callback.onComplete();
                break;
            default:
                break;
        }
    }
}
