package effects;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.dungeon.TransitionCallback;
import context.EventContext;
import sprite.AnimatedSprite;

/**
 * A listener that wraps the object whose step it ends (field {@link #target}, read back by the
 * next step); the kind picks what its end does:
 * 16 = the one-shot animation of a sprite in TransitionCallback's mode 2: the listener that
 *      TransitionCallback carries is told it has completed;
 * 0  = the portal effect's 0.3 s rise (billing.DispatchCallback kind 14): the next step reads this
 *      wrapper through its target chain; the tree does not show what starts it, nothing is done.
 * Joined here from callbacks.TaskCallback (event.DispatchCallback reads the same chain, so the two
 * names are one class): 13 the portal's projectile has flown: the tree does not show what its end
 * does; nothing is done. 14 = the attack cone's last stab has flown (event.DispatchCallback kind 28):
 * the attack's listener (the PortalEffect's) is told it has completed.
 */
public final class TaskCallback implements ActionListener, AnimationListener, modifier.TaskCallback<Object> {
    public final Object target;
    public final int kind;

    public TaskCallback(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.kind == 16 && this.target instanceof TransitionCallback) {
            final ActionListener listener = ((TransitionCallback) this.target).callback;
            if (listener != null) {
                listener.onComplete();
            }
        } else if (this.kind == 14 && this.target instanceof com.torrono.beyondcode.brinolin.event.DispatchCallback) {
            final Object listener = ((app.battle.effect.PortalEffect) ((com.torrono.beyondcode.brinolin.event.DispatchCallback) this.target).target).listener;
            if (listener != null) {
                ((ActionListener) listener).onComplete();
            }
        }
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        onComplete();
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
