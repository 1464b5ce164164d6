package stage;

import app.interact.ItemTakeCallback;
import context.EventContext;
import modifier.TaskCallback;

/**
 * The listener of a shelf item's slide-in (ItemTakeCallback mode 0, kind 3: the scale and move
 * back into place run in parallel). When the slide-in ends, the item take goes on: the listener the
 * ItemTakeCallback carries is told it has completed (mode 1, which has no slide-in, completes it at
 * once).
 */
public final class SequenceListener implements TaskCallback<Object> {
    public final ItemTakeCallback owner;
    public final int kind;

    public SequenceListener(final ItemTakeCallback owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (this.owner.listener != null) {
            this.owner.listener.onComplete();
        }
    }
}
