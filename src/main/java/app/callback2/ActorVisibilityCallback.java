/*
 * Runs one quest step around a task, with behaviour chosen by mode, and in every mode the finish
 * handler ends by calling advanceEvent(null) on the quest. Mode 0 makes the actor visible when the
 * task starts. Any other mode does nothing on start and hides the actor when the task finishes.
 */
package app.callback2;

import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum.EventQuest10901;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class ActorVisibilityCallback
        implements TaskCallback {
    // mode 0 shows the actor on start; any other mode hides it on completion
    public final int mode;

    public final EventQuest10901 quest;

    public final ActorAbstract actor;

    public ActorVisibilityCallback(EventQuest10901 quest, ActorAbstract actor, int mode) {
        this.mode = mode;
        this.quest = quest;
        this.actor = actor;
    }

    @Override
    public final void onFinished(EventContext eventContext, Object eventData) {
        // The cast result is never read, but it still throws ClassCastException when the argument
        // is not an EventData; null passes through.
        EventData data;
        switch (this.mode) {
            case 0:
                data = (EventData) eventData;
                this.quest.advanceEvent(null);
                return;
        }
        data = (EventData) eventData;
        // The actor is hidden before advanceEvent runs, so it is already invisible when the quest
        // moves on.
        this.actor.setVisible(false);
        this.quest.advanceEvent(null);
    }

    @Override
    public final void onStarted(EventContext eventContext, Object callbackArg) {
        EventData data;
        switch (this.mode) {
            case 0:
                data = (EventData) callbackArg;
                this.actor.setVisible(true);
                return;
        }
        data = (EventData) callbackArg;
    }
}
