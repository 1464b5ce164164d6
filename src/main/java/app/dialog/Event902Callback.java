/*
 * Modifier listener that moves the held Event902A on by calling proceed with null once its
 * modifier finishes, and ignores the start notification.
 */
package app.dialog;

import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event902A;

/**
 * Modifier listener that moves {@link Event902A} on to its next step
 * when {@link #c} is called.
 */
public final class Event902Callback implements modifier.TaskCallback {
    public final int kind;
    public final Event902A event;

    public Event902Callback(Event902A event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public void onFinished(context.EventContext entity, Object data) {
        // Kind 0, kind 1 and any other value all end in the same proceed(null) call, so kind never
        // changes the result.
        switch (kind) {
            case 0:
                event.proceed(null);
                return;
            case 1:
                event.proceed(null);
                return;
            default:
                event.proceed(null);
                return;
        }
    }

    @Override
    public void onStarted(context.EventContext entity, Object data) {
    }
}
