package app.stage.handlers;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.stage.actors.DesertDancerActor;
import sprite.AnimatedSprite;

/**
 * The end-of-animation listener of props and walkers that carry a value and a listener: owner is
 * the object that started the animation, arg and payload what it handed over (a count, a type or
 * an index, and the listener to report back to). When the animation ends:
 * 9 = DesertDancerActor: the two-frame lead-in is done, the dance routine runs for arg loops with
 * the listener (startDance(0, ...));
 * every other kind reports back through the listener it carries (the walker's flash sequence 2 and
 * escape item 3, the tower doors 0, the blue bird 1, the flip puzzle tile 6, the dream queen's
 * portrait 12). Kind 4 (the dungeon's combat trigger overlap) carries no listener: nothing to do.
 */
public final class PropCallback implements AnimationListener, ActionListener {
    public final Object owner;
    public final Object arg;
    public final Object payload;
    public final int kind;

    public PropCallback(final Object owner, final Object arg, final Object payload, final int kind) {
        this.owner = owner;
        this.arg = arg;
        this.payload = payload;
        this.kind = kind;
    }

    private ActionListener listener() {
        if (this.payload instanceof ActionListener) {
            return (ActionListener) this.payload;
        }
        if (this.arg instanceof ActionListener) {
            return (ActionListener) this.arg;
        }
        return null;
    }

    @Override
    public void onStart() {
        if (this.kind == 9) {
            return;
        }
        final ActionListener listener = listener();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onComplete() {
        if (this.kind == 9) {
            ((DesertDancerActor) this.owner).startDance(0, (Integer) this.arg, (ActionListener) this.payload);
            return;
        }
        final ActionListener listener = listener();
        if (listener != null) {
            listener.onComplete();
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
