/*
 * Forwards task callbacks to an Event4602A: onFinished advances the event with null, and onStarted
 * only casts its data. The kind field picks a switch branch, but every branch of both methods does
 * the same, so any kind value behaves alike.
 */
package app.stage.plaza;

import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4602A;
import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

/**
 * Advances the event once the task completes.
 */
public final class PlazaEvent4602Handler implements TaskCallback {
    public final Event4602A event;
    public final int kind;

    public PlazaEvent4602Handler(Event4602A event, int kind) {
        this.kind = kind;
        
        this.event = event;
    }

    @Override
    public final void onFinished(EventContext eventType, Object data) {
        switch (this.kind) {

        case 0: {
            // data must be null or an EventData; otherwise this cast throws ClassCastException and
            // the event is not advanced.
            final EventData eventData = (EventData) data;
            this.event.advanceEvent(null);
            break;
        }

        default: {
            final EventData eventData = (EventData) data;
            this.event.advanceEvent(null);
            break;
        }

        }
    }

    @Override
    public final void onStarted(EventContext eventType, Object data) {
        switch (this.kind) {

        case 0: {
            final EventData eventData = (EventData) data;
            break;
        }

        default: {
            final EventData eventData = (EventData) data;
            break;
        }

        }
    }
}
