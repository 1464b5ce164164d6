/*
 * Advances market event 1810 by one step with advanceEvent(null) when its task finishes. Mode 0
 * and every other mode take separate branches that make the same call, and onStarted only casts
 * its argument.
 */
package app.market;

import com.torrono.beyondcode.brinolin.stage.s18_market.Event1810A;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

/**
 * Market event 1810 callback dispatcher.
 */
public final class Event1810Handler implements TaskCallback {
    /**
     * Only 0 has its own case and any other value goes to default, so the mode makes no
     * difference.
     */
    public final int mode;
    public final Event1810A event;

    public Event1810Handler(final Event1810A event, final int mode) {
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
            default: {
                final EventData eventData2 = (EventData)o;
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
            default: {
                final EventData eventData2 = (EventData)o;
            }
        }
    }
}
