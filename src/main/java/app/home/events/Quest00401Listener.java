/*
 * Task callback that advances an EventQuest00401 quest with advanceEvent(null) when the task
 * finishes. Every kind behaves the same, and being started does nothing.
 */
package app.home.events;

import com.torrono.beyondcode.brinolin.stage.s01_home.EventQuest00401;

import context.EventContext;
import modifier.TaskCallback;

public final class Quest00401Listener implements TaskCallback {
    public final EventQuest00401 quest;
    public final int kind;

    
    public Quest00401Listener(EventQuest00401 quest, int kind) {
        this.kind = kind;
        this.quest = quest;
    }
    
    @Override
    public final void onFinished(EventContext context, Object payload) {
        // Each finish call advances the quest once, so a second finish call would advance it
        // again.
        switch(kind) {
            case 0:
            default:
                quest.advanceEvent(null);
                break;
        }
    }

    @Override
    public final void onStarted(EventContext context, Object payload) {
        switch(kind) {
            case 0:
            default:
                break;
        }
    }
}
