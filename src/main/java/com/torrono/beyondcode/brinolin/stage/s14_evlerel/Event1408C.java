/*
 * Fills the EventS03C flow for the steward with seven message getters, each returning a fresh
 * Integer array of string resource ids. The actor and name id go to the superclass at
 * construction, which requires the current stage assets to be EvleRelStageAssets.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.event.EventS03C;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class Event1408C extends EventS03C {

    public Event1408C() {
        // The cast throws ClassCastException if the current stage assets are of another type.
        super(((EvleRelStageAssets) GameContext.instance.stageAssets).stewardActor, R.string.actor_name_STEWARD);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }


    @Override
    public final boolean runEvent() {
        return true;
    }


    @Override
    public final Integer[] getConfirmMessages() {
        // Each getter builds a new array on every call, so a caller that changes the array does
        // not affect later calls.
        return new Integer[] { R.string.event_s14_1408C_dialog_cancel };
    }


    @Override
    public final Integer[] getConfirmPromptMessages() {
        // Two ids are returned, confirmA before confirmB, in the order given.
        return new Integer[] { R.string.event_s14_1408C_dialog_confirmA, R.string.event_s14_1408C_dialog_confirmB };
    }


    @Override
    public final Integer[] getLeaveMessages() {
        return new Integer[] { R.string.event_s14_1408C_dialog_done };
    }


    @Override
    public final Integer[] getDeclineMessages() {
        return new Integer[] { R.string.event_s14_1408C_dialog_more };
    }


    @Override
    public final Integer[] getPurchaseMessages() {
        // Two no_gold ids, A then B, are returned by this getter.
        return new Integer[] { R.string.event_s14_1408C_dialog_no_goldA, R.string.event_s14_1408C_dialog_no_goldB };
    }


    @Override
    public final Integer[] getInsufficientMessages() {
        // Two no_merit ids, A then B, are returned here.
        return new Integer[] { R.string.event_s14_1408C_dialog_no_meritA, R.string.event_s14_1408C_dialog_no_meritB };
    }


    @Override
    public final Integer[] getSaleMessages() {
        // Two start ids, A then B, make up this sale message set.
        return new Integer[] { R.string.event_s14_1408C_dialog_startA, R.string.event_s14_1408C_dialog_startB };
    }

}
