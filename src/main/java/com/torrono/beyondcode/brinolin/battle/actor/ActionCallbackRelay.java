package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * Animation listener of the variant enemies' skill sequences (VariantEnemy: seedling absorb):
 * completes the carried listener once, when the animation reaches the given frame index (the
 * hit), or when it finishes if that frame never came. The tree lost the per-kind frame tables;
 * the number the callers pass is taken as that frame (placeholder reading).
 */
public class ActionCallbackRelay implements AnimationListener {
    public final ActionListener listener;
    public final int frame;
    private boolean done;

    public ActionCallbackRelay(final ActionListener listener, final int frame) {
        this.listener = listener;
        this.frame = frame;
    }

    private void relay() {
        if (!this.done) {
            this.done = true;
            if (this.listener != null) {
                this.listener.onComplete();
            }
        }
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
        if (newFrameIndex >= this.frame) {
            relay();
        }
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        relay();
    }
}
