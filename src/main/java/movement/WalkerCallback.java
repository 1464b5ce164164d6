package movement;

import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

/**
 * The end of a walker's move (billing.MultiCallback, kind 12): the walk cycle it started for the
 * move (looping for as long as the move lasts) stops.
 */
public final class WalkerCallback implements TaskCallback<Object> {
    public final Object walker;
    public final int kind;

    public WalkerCallback(final Object walker, final int kind) {
        this.walker = walker;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (this.walker instanceof AnimatedSprite) {
            ((AnimatedSprite) this.walker).stopAnimation();
        }
    }
}
