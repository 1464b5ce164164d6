package action;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import sprite.AnimatedSprite;

/**
 * A listener that carries a kind and, in one form, the listener to report to. With a listener
 * (CaveClearingStageAssets.playPeepholeAnimation, kind 5) the end of the animation or wait is
 * passed on to it. Kinds 8, 9, 10 (actions queued 0.5 s after a desert event ends), 21 (the
 * dungeon's fade as the player walks into the portal, EventD01) and 23 (a mix game slot moved to
 * the centre): the tree does not show what their end does; nothing is done.
 */
public final class ActionCallback implements ActionListener, AnimationListener {
    public final int kind;
    public final ActionListener listener;
    /** The event of the (event, kind) form (town EventTesting kind 5, run 20 s later): it goes on. */
    public final EventAbstract event;

    public ActionCallback(final int kind) {
        this(kind, null);
    }

    public ActionCallback(final int kind, final ActionListener listener) {
        this.kind = kind;
        this.listener = listener;
        this.event = null;
    }

    public ActionCallback(final EventAbstract event, final int kind) {
        this.kind = kind;
        this.listener = null;
        this.event = event;
    }

    @Override
    public void onStart() {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public void onComplete() {
        if (this.listener != null) {
            this.listener.onComplete();
        }
        if (this.event != null) {
            this.event.advanceEvent(null);
        }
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
        onComplete();
    }
}
