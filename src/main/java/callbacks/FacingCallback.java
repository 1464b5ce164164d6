package callbacks;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import context.EventContext;
import modifier.TaskCallback;

/**
 * The listener of the player's walk in an event (throne Event3001A: kind 0 the walk across to
 * x 324, kind 1 the walk down): when the walk ends, the event goes on with its next step.
 */
public final class FacingCallback implements TaskCallback<Object> {
    public final EventAbstract event;
    public final int kind;

    public FacingCallback(final EventAbstract event, final int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        this.event.advanceEvent(null);
    }
}
