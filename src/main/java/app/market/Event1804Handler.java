/*
 * Advances market event 1804 by one step with advanceEvent(null) when its task finishes. The mode
 * selects a switch branch, but every branch of onFinished makes the same call, and onStarted only
 * casts its argument.
 */
package app.market;

import com.torrono.beyondcode.brinolin.stage.s18_market.Event1804A;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

/**
 * Market event 1804 callback dispatcher.
 */
public final class Event1804Handler implements TaskCallback {
    /**
     * Any int is accepted here. Modes 0 and 1 have their own cases and every other value goes to
     * default, so all values behave the same.
     */
    public final int mode;
    public final Event1804A event;

    public Event1804Handler(final Event1804A event, final int mode) {
        this.mode = mode;
        this.event = event;
    }

    @Override
    public final void onFinished(final EventContext eventContext, final Object o) {
        switch (this.mode) {
            case 0: {
                final EventData eventData = (EventData)o;
                // The cast to EventData throws ClassCastException for a non-null object of another
                // type, so the event does not advance; null passes the cast.
                event.advanceEvent(null);
                return;
            }
            case 1: {
                final EventData eventData2 = (EventData)o;
                event.advanceEvent(null);
                return;
            }
            default: {
                final EventData eventData3 = (EventData)o;
                event.advanceEvent(null);
            }
        }
    }

    @Override
    public final void onStarted(final EventContext eventContext, final Object o) {
        switch (this.mode) {
            case 0: {
                final EventData eventData = (EventData)o;
                return;
            }
            case 1: {
                // Case 1 has no return and falls into the empty default, so it ends with nothing
                // done.
                final EventData eventData2 = (EventData)o;
            }
            default: {}
        }
    }
}
