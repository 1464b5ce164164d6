package app.actor.path;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import animation.AnimationListener;
import sprite.AnimatedSprite;

/**
 * The golem's animation listener (MineEntranceStage.playAnimation, kind 0): when a counted golem
 * animation ends, the caller's callback is told (onComplete); a null callback is skipped.
 */
public final class DelayedCallback implements AnimationListener {
    public final int kind;
    public final ActionListener callback;

    public DelayedCallback(final int kind, final ActionListener callback) {
        this.kind = kind;
        this.callback = callback;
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
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }
}
