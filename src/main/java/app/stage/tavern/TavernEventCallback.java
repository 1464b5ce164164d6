/*
 * Ignores the start notification and, when the task finishes, advances the held Event701A by
 * calling advanceEvent(null); the stored kind is never read here.
 */
package app.stage.tavern;

import com.torrono.beyondcode.brinolin.stage.s07_tavern.Event701A;

import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class TavernEventCallback implements TaskCallback<EventData> {
    // Selects the callback variant; every variant behaves the same.
    public final int kind;
    public final Event701A event;

    public TavernEventCallback(Event701A event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public void onStarted(EventContext context, EventData data) {}

    @Override
    public void onFinished(EventContext context, EventData data) {
        event.advanceEvent(null);
    }
}
