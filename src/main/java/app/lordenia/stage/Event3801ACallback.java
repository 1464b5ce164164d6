/*
 * Advances the given Event3801A with a null argument when its task finishes, whatever variant it
 * was built with; starting the task only casts the data.
 */
package app.lordenia.stage;

import com.torrono.beyondcode.brinolin.stage.s38_desert_house.Event3801A;

import context.EventContext;

import entity.EventData;

import modifier.TaskCallback;

public final class Event3801ACallback implements TaskCallback {

    public final int variant;
    public final Event3801A event;

    public Event3801ACallback(final Event3801A event, final int variant) {
        this.variant = variant;
        this.event = event;
    }

    @Override
    public final void onStarted(final EventContext eventContext, final Object data) {
        final EventData eventData = (EventData) data;
    }

    @Override
    public final void onFinished(EventContext eventContext, final Object data) {
        // A non-EventData argument makes this cast throw ClassCastException, so the event is then
        // not advanced.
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
