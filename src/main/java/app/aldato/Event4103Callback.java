/*
 * Task callback bound to one Event4103 and a case index. When its task finishes, it advances that
 * event with a null argument; when the task starts, it does nothing beyond a cast. Case 0 behaves
 * the same as every other index. Both handlers cast data to EventData, so a non-null value of any
 * other type throws ClassCastException.
 */
package app.aldato;

import com.torrono.beyondcode.brinolin.stage.s41_highland_house.Event4103;

import modifier.TaskCallback;
import entity.EventData;
import context.EventContext;

public final class Event4103Callback implements TaskCallback {

    public final int caseIndex;
    public final Event4103 event;

    public Event4103Callback(Event4103 event, int caseIndex) {
        this.caseIndex = caseIndex;
        this.event = event;
    }

    @Override
    public final void onFinished(final EventContext eventContext, final Object data) {
        switch (caseIndex) {
            default: {
                final EventData eventData = (EventData) data;
                event.advanceEvent(null);
                break;
            }
            case 0: {
                final EventData eventData2 = (EventData) data;

                event.advanceEvent(null);
                break;
            }
        }
    }

    @Override
    public final void onStarted(final EventContext eventContext, final Object data) {
        switch (caseIndex) {
            default: {
                final EventData eventData = (EventData) data;
                break;
            }
            case 0: {
                final EventData eventData2 = (EventData) data;
                break;
            }
        }
    }
}
