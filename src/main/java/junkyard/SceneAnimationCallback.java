package junkyard;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;

/**
 * Listener of a frame sequence played on a junkyard scene's sprite (EventQuest00301 kind 0: the
 * cannon scene's 28-frame shot): the start and the end of the animation are passed on to the
 * wrapped listener, which goes on with the event.
 */
public final class SceneAnimationCallback implements AnimationListener {
    public final int kind;
    public final Object scene;
    public final ActionListener listener;

    public SceneAnimationCallback(final int kind, final Object scene, final ActionListener listener) {
        this.kind = kind;
        this.scene = scene;
        this.listener = listener;
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }
}
