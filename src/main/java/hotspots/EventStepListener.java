package hotspots;

import com.torrono.beyondcode.brinolin.event.EventAbstract;

import context.EventContext;
import modifier.TaskCallback;

/**
 * Walk callback of the bank door event (Event4801A): when the player's walk along the path ends, the event goes on to its
 * next step. The variant only tells the walks apart (to the door, through it); both do the same.
 */
public final class EventStepListener implements TaskCallback<Object> {

    public final EventAbstract event;
    public final int variant;

    public EventStepListener(EventAbstract event, int variant) {
        this.event = event;
        this.variant = variant;
    }

    @Override
    public void onStarted(EventContext context, Object item) {
    }

    @Override
    public void onFinished(EventContext context, Object item) {
        event.advanceEvent(null);
    }
}
