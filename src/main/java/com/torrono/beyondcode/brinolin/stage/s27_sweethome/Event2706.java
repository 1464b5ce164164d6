package com.torrono.beyondcode.brinolin.stage.s27_sweethome;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * A look at the idol asleep on the bed at dawn (the hot spot app.dialog.StageQuestScene places
 * beside the idol sprite when quest 89 is not active; in the quest, EventQuest08902 has that spot).
 * The tree lost this event and its lines (no string of it is left), so touching the prop ends the
 * event at once and the player walks on.
 */
public class Event2706 extends EventAbstract {

    public Event2706() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(final String tag) {
    }

    @Override
    public final void onEventRun(final int step, final String tag) {
        fadeOut(true);
        finishEvent();
    }
}
