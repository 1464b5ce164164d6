/*
 * Continues or closes an Event4402A when a task finishes, with classId choosing the outcome. Ids 0
 * and 1 advance the event with a null argument. Any other id enters a dungeon through the shared
 * GameContext and then finishes the event. Task start does nothing beyond the payload cast.
 */
package app.raldarix;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.Event4402A;

import game.GameContext;
import modifier.TaskCallback;

import entity.EventData;
import context.EventContext;

public final class RaldaRixCallback4402 implements TaskCallback {
    // Selects which of the merged callback bodies this instance runs.
    public final int classId;
    public final Event4402A event;

    public RaldaRixCallback4402(Event4402A event, int classId) {
        this.classId = classId;
        this.event = event;
    }

    @Override // callback.TaskCallback
    public final void onFinished(EventContext eventContext, Object obj) {
        int classId = this.classId;
        // The event is held through its EventAbstract supertype, and both advanceEvent and
        // finishEvent are reached through that type.
        EventAbstract event = this.event;
        switch (classId) {
            case 0:
                {
                    EventData data = (EventData) obj;
                    event.advanceEvent(null);
                    return;
                }
            case 1:
                {
                    EventData data = (EventData) obj;
                    event.advanceEvent(null);
                    return;
                }
            // Reached for every classId other than 0 and 1, for example 2 or -1, so ending the
            // event is the fallback path.
            default:
                {
                    EventData data = (EventData) obj;
                    // The selection (the library dungeon) is entered before finishEvent.
                    GameContext.instance.enterDungeon();
                    String str = Event4402A.enterOption;
                    event.finishEvent();
                    return;
                }
        }
    }

    @Override // callback.TaskCallback
    public final void onStarted(EventContext eventContext, Object obj) {
        switch (this.classId) {
            // Each start branch only casts the payload, so an object that is not EventData throws
            // ClassCastException here.
            case 0:
                {
                    EventData data = (EventData) obj;
                    return;
                }
            case 1:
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
