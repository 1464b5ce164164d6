/*
 * Waits for an animated sprite's animation to finish and then completes the listener it carries.
 * The start, frame and loop events do nothing, so a run with several loops fires it only once, at
 * its final end.
 */
package animation;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * The end of an actor's one-pass animation (shore EventQuest00402 kind 27: the harbor master's
 * four frames): the listener it carries completes.
 */
public final class AnimationFinishCallback implements AnimationListener {
    public final int kind;
    public final Object actor;
    public final ActionListener listener;

    /**
     * All three values are stored as given; none is checked for null here.
     */
    public AnimationFinishCallback(final int kind, final Object actor, final ActionListener listener) {
        this.kind = kind;
        this.actor = actor;
        this.listener = listener;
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

    /**
     * This comes after the last run; runs with more still to come go to onAnimationLoopFinished
     * instead.
     */
    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        // A null listener turns the finish into a no-op instead of a NullPointerException.
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }
}
