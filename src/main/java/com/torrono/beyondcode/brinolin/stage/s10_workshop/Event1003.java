/*
 * Same shape as the other short workshop monologues: step 1 appends two CHAR_SELF strings in order
 * and calls fadeOut(true), and step 2 finishes the event. needsTransition and runEvent both return
 * true, and onStart does nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s10_workshop;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event1003 extends EventAbstract {

    public Event1003() {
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
    public final void onStart(String pValue) {

    }

    @Override
    public final void onEventRun(int index, String pValue) {
        switch (index) {
            case 1:
                Integer[] text = new Integer[] {
                        R.string.event_s10_1003_dialog1A,
                        R.string.event_s10_1003_dialog1B
                };
                // The 1A string is queued ahead of 1B because the array keeps that order.
                appendText(ActorType.CHAR_SELF, text);
                fadeOut(true);
                break;
            case 2:
                finishEvent();
                break;
        }

    }

}
