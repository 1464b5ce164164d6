package com.torrono.beyondcode.brinolin.stage.s27_sweethome;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * A look at one of the sweet home's props (the hot spot SweetHomeIdolStage places for it).
 * The tree lost this event and its lines (no string of it is left), so touching the prop ends the
 * event at once and the player walks on.
 */
public class Event2703 extends EventAbstract {

    public Event2703() {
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
