/*
 * Bridges a task's lifecycle to an Event1201A: finishing the task advances that event with a null
 * argument for every variant, and starting it only casts the data. The event and variant are fixed
 * at construction.
 */
package app.lodge.callbacks;

import com.torrono.beyondcode.brinolin.stage.s12_lodge.Event1201A;

import context.EventContext;

import entity.EventData;

import modifier.TaskCallback;

public final class Event1201ACallback implements TaskCallback {

    public final int variant;
    public final Event1201A event;


    public Event1201ACallback(final Event1201A event, final int variant) {
        this.variant = variant;
        this.event = event;
    }

    
    @Override
    public final void onStarted(final EventContext eventContext, final Object data) {
        @SuppressWarnings("unused")
        final EventData eventData = (EventData) data;
        switch (variant)
        {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFinished(EventContext eventContext, final Object data) {
        // data must be an EventData or null, or this cast throws ClassCastException before the
        // event advances.
        final EventData eventData = (EventData) data;
        switch (variant)
        {
            case 0:
                this.event.advanceEvent(null);
                break;
            default:
                this.event.advanceEvent(null);
                break;
        }
    }
}
