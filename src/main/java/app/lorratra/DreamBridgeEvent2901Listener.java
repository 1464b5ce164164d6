/*
 * Forwards task events to an Event2901A. onFinished casts the payload to EventData and calls
 * proceed(null) on the event, and onStarted only performs the cast. Every mode value, 0 or
 * otherwise, takes the same path.
 */
package app.lorratra;

import com.torrono.beyondcode.brinolin.stage.s29_lorratra_bridge.Event2901A;

import context.EventContext;

import entity.EventData;

import modifier.TaskCallback;

public final class DreamBridgeEvent2901Listener implements TaskCallback {
    public final int mode;
    public final Event2901A event;

    public DreamBridgeEvent2901Listener(final Event2901A event, final int mode) {
        this.mode = mode;
        this.event = event;
    }

    @Override
    public final void onFinished(final EventContext eventContext, final Object object) {
        switch (mode) {
            default: {
                // The cast throws ClassCastException for a payload that is not EventData, so
                // proceed is never reached in that case.
                final EventData eventData = (EventData)object;
                event.proceed(null);
                return;
            }
            case 0: {
                final EventData eventData2 = (EventData)object;
                this.event.proceed(null);
            }
        }
    }

    @Override
    public final void onStarted(final EventContext eventContext, final Object object) {
        switch (this.mode) {
            default: {
                final EventData eventData = (EventData)object;
                return;
            }
            case 0: {
                final EventData eventData2 = (EventData)object;
            }
        }
    }
}
