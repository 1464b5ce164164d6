/*
 * Relays task completion to an Event4401A: when the task finishes, the event is advanced with a
 * null argument, and when it starts nothing happens beyond casting the payload. The classId field
 * picks a switch branch, but case 0 and the default branch do the same thing.
 */
package app.raldarix;

import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.Event4401A;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class RaldaRixCallback4401 implements TaskCallback {
    // Selects which of the merged callback bodies this instance runs.
    public final int classId;
    /**
     * The event this callback steps forward on completion; it is set once in the constructor.
     */
    public final Event4401A event;

    public RaldaRixCallback4401(Event4401A event, int classId) {
        this.classId = classId;
        this.event = event;
    }

    @Override // callback.TaskCallback
    public final void onFinished(EventContext eventContext, Object obj) {
        // The payload must be an EventData or null; any other object makes the cast throw
        // ClassCastException before advanceEvent runs.
        switch (this.classId) {
            case 0:
                {
                    EventData data = (EventData) obj;
                    this.event.advanceEvent(null);
                    return;
                }
            default:
                {
                    EventData data = (EventData) obj;
                    this.event.advanceEvent(null);
                    return;
                }
        }
    }

    @Override // callback.TaskCallback
    public final void onStarted(EventContext eventContext, Object obj) {
        switch (this.classId) {
            case 0:
                {
                    EventData data = (EventData) obj;
                    return;
                }
            default:
                {
                    EventData data = (EventData) obj;
                    return;
                }
        }
    }
}
