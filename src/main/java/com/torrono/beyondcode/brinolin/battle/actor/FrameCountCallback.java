package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * An attack animation's hit point (SandWormActor's bite: new FrameCountCallback(4, callback)):
 * the carried listener goes on once the animation reaches the given frame of its sequence, or
 * when it ends if that frame never came. It fires only once.
 */
public final class FrameCountCallback implements AnimationListener, ActionListener {
    public final int frame;
    public final ActionListener listener;
    public boolean fired;

    public FrameCountCallback(final int frame, final ActionListener listener) {
        this.frame = frame;
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (!fired) {
            fired = true;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
        if (newFrameIndex == frame) {
            onComplete();
        }
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        onComplete();
    }
}
