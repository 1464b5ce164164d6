/*
 * Task callback that advances an Event501A once its task finishes. The variant is stored but is
 * not read by any code here.
 */
package app.hall.events;

import com.torrono.beyondcode.brinolin.stage.s05_hall.Event501A;

import modifier.TaskCallback;
import context.EventContext;
import entity.EventData;

public final class TriggerCallback implements TaskCallback {

    // Selects the callback variant; every variant behaves the same.
    public final int variant;
    public final Event501A event;

    public TriggerCallback(Event501A event, int variant) {

        this.variant = variant;
        this.event = event;
    }

    @Override
    public void onFinished(EventContext context, Object option) {
        // The cast throws ClassCastException when option is not EventData, and the result is not
        // used afterwards.
        EventData currentEvent = (EventData) option;

        // Advances the event with a null argument.
        event.advanceEvent(null);
    }

    @Override
    public void onStarted(EventContext context, Object option) {
        EventData currentEvent = (EventData) option;
    }
}
