/*
 * Relays a task's end to an Event6201A event: onFinished advances the event with a null argument
 * whatever the kind, and onStarted takes no action.
 */
package app.stage.handlers;

import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6201A;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class ClearingEventHandler implements TaskCallback {

    /**
     * Both branches in each method behave the same, so any kind value gives the same result.
     */
    private final int kind;
    private final Event6201A event;

    public ClearingEventHandler(Event6201A event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final void onFinished(EventContext payload, Object tag) {
        // The tag must be an EventData; any other non-null type throws ClassCastException before
        // the event is advanced.
        EventData data = (EventData) tag;
        switch (kind) {
            case 0:
                event.advanceEvent(null);
                break;
            default:
                event.advanceEvent(null);
                break;
        }
    }

    @Override
    public final void onStarted(EventContext payload, Object tag) {
        EventData data = (EventData) tag;
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }
}
