/*
 * Task callback that moves an Event102A event to its next step once the task finishes; being
 * started does nothing.
 */
package app.home.events;

import com.torrono.beyondcode.brinolin.stage.s01_home.Event102A;

import context.EventContext;
import modifier.TaskCallback;

public final class Event102Listener implements TaskCallback {

    public final int kind;
    public final Event102A event;

    public Event102Listener(Event102A event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    /**
     * The kind 0 branch and the default both call advanceEvent(null), so every kind advances the
     * event exactly once per finish call.
     */
    @Override
    public final void onFinished(EventContext context, Object payload) {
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
    public final void onStarted(EventContext context, Object payload) {
        switch (kind) {
            case 0:
            default:
                break;
        }
    }
}
