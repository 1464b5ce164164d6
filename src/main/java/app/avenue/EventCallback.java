/*
 * A task callback that resumes a stored Event402A: onFinished calls proceed(null) in every mode,
 * and onStarted does nothing.
 */
package app.avenue;

import com.torrono.beyondcode.brinolin.stage.s04_avenue.Event402A;

import modifier.TaskCallback;
import context.EventContext;

public final class EventCallback implements TaskCallback {

    /**
     * Chooses a switch branch, but every branch behaves the same, so any int value gives the same
     * result.
     */
    public final int mode;
    public final Event402A event;

    public EventCallback(Event402A event, int mode) {
        this.mode = mode;
        this.event = event;
    }

    @Override
    public final void onFinished(EventContext context, Object object) {
        switch (mode) {
            case 0: event.proceed(null); return;
            case 1: event.proceed(null); return;
            default: event.proceed(null); return;
        }
    }

    @Override
    public final void onStarted(EventContext context, Object object) {
        switch (mode) {
            case 0: return;
            case 1: return;
            default: return;
        }
    }
}
