/*
 * Callback that moves an Event2701A forward: when its task finishes, it calls advanceEvent(null)
 * on the bound event. Start notifications have no effect.
 */
package sweethome.events;

import com.torrono.beyondcode.brinolin.stage.s27_sweethome.Event2701A;

import context.EventContext;

import modifier.TaskCallback;

public final class Event2701ACallback implements TaskCallback {

    /**
     * Both switches treat every kind the same way, so the value does not change behaviour.
     */
    public final int kind;
    public final Event2701A event;

    public Event2701ACallback(Event2701A event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final void onFinished(EventContext context, Object data) {
        switch (kind) {
            case 0: {
                event.advanceEvent(null);
                break;
            }
            default: {
                event.advanceEvent(null);
                break;
            }
        }
    }

    @Override
    public final void onStarted(EventContext context, Object data) {
        switch (kind) {
            case 0: {
                break;
            }
            default: {
                break;
            }
        }
    }
}
