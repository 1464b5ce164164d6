/*
 * Task callback that resumes an Event3001A when its task finishes: onFinished advances the event
 * with a null argument, and onStarted does nothing beyond casting its object.
 */
package app.callback3;

import entity.EventData;
import modifier.TaskCallback;
import context.EventContext;

import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.Event3001A;

public final class Event3001Callback implements TaskCallback {
    /**
     * mode selects a switch branch, but the branches of both methods behave identically, so any
     * int value gives the same result.
     */
    public final int mode;
    public final Event3001A event;

    public Event3001Callback(Event3001A event3001A, int i) {
        this.mode = i;
        this.event = event3001A;
    }

    @Override // TaskCallback
    public final void onFinished(EventContext eventContext, Object obj) {
        switch (this.mode) {
            case 0: {
                // The cast throws ClassCastException when obj is a non-null value of another type;
                // null passes through.
                EventData eventData = (EventData) obj;
                this.event.advanceEvent(null);
                return;
            }
            default: {
                EventData eventData = (EventData) obj;
                this.event.advanceEvent(null);
                return;
            }
        }
    }

    @Override // TaskCallback
    public final void onStarted(EventContext eventContext, Object obj) {
        switch (this.mode) {
            case 0: {
                EventData eventData = (EventData) obj;
                return;
            }
            default: {
                EventData eventData = (EventData) obj;
                return;
            }
        }
    }
}
