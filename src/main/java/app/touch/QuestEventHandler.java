/*
 * Reports a queued task's end to its quest: both callbacks cast the payload to EventData, and only
 * onFinished acts, calling advanceEvent(null) on the owning quest whatever the index.
 */
package app.touch;

import com.torrono.beyondcode.brinolin.stage.s11_farm.EventQuest09000;

import context.EventContext;

import entity.EventData;

import modifier.TaskCallback;

public final class QuestEventHandler implements TaskCallback {

    //region Fields
    public final int index;
    public final EventQuest09000 quest;
    //endregion

    //region Queue Handling
    @Override
    public final void onStarted(final EventContext ec, final Object o) {
        // Cases 0, 1 and default are alike: the payload is cast and dropped, so a start changes
        // nothing, and a non-null payload of another type throws ClassCastException.
        switch (this.index) {
            case 0: {
                final EventData ed = (EventData) o;
                return;
            }

            case 1: {
                final EventData ed = (EventData) o;
                return;
            }

            default: {
                final EventData ed = (EventData) o;
                return;
            }
        }
    }


    /**
     * Every index takes the same path on finish, so the constructor's variant changes no behaviour
     * here; the cast runs first, so a payload of the wrong type fails before the quest advances.
     */
    @Override
    public final void onFinished(final EventContext ec, final Object o) {
        switch (this.index) {
            case 0: {
                final EventData ed = (EventData) o;

                this.quest.advanceEvent(null);
                return;
            }

            case 1: {
                final EventData ed = (EventData) o;
                this.quest.advanceEvent(null);
                return;
            }

            default: {
                final EventData ed = (EventData) o;
                this.quest.advanceEvent(null);
                return;
            }
        }
    }
    //endregion

    public QuestEventHandler(EventQuest09000 owner, int variant) {
        this.index = variant;
        this.quest = owner;
    }
}
