/*
 * Task callback for the Event2201A door event that advances that event with a null argument when
 * its task finishes; kind is stored, but both switch branches do the same thing, and onStarted
 * does nothing.
 */
package app.calbevan.events;

import com.torrono.beyondcode.brinolin.stage.s22_calbevan.Event2201A;

import modifier.TaskCallback;
import context.EventContext;
import entity.EventData;

public final class Event2201ADoorListener implements TaskCallback<EventData> {
    public final int kind;

    public final Event2201A event;

    public Event2201ADoorListener(Event2201A event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final void onFinished(final EventContext eventContext, final EventData eventData) {
        switch (kind) {
        case 0:
            event.advanceEvent(null);
        break;
        default:
            event.advanceEvent(null);
        }
    }

    @Override
    public final void onStarted(EventContext eventContext, EventData eventData) {
        switch (kind) {
        case 0:
        break;
        case 1:
        break;
        }
    }
}
