/*
 * Configures the EventS03D flow for the steward. Three getters return Object arrays of string
 * resource ids, and getPriceMessage returns a single id.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.event.EventS03D;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class Event1408D extends EventS03D {

    public Event1408D() {
        // The steward actor is read from the current EvleRelStageAssets when the event is built.
        super(((EvleRelStageAssets) GameContext.instance.stageAssets).stewardActor, R.string.actor_name_STEWARD);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }


    @Override
    public final Object[] getIntroMessages() {
        // The int resource id is autoboxed to Integer inside this Object array.
        return new Object[] { R.string.event_s14_1408D_dialog_already_unlock };
    }


    @Override
    public final Object[] getUnlockMessages() {
        return new Object[] { R.string.event_s14_1408D_dialog_unlock };
    }


    @Override
    public final Object[] getThanksMessages() {
        // Two ids, no_goldA then no_goldB, are returned in this order.
        return new Object[] { R.string.event_s14_1408D_dialog_no_goldA, R.string.event_s14_1408D_dialog_no_goldB };
    }


    @Override
    public final Integer getPriceMessage() {
        // A single id is returned rather than an array.
        return R.string.event_s14_1408D_dialog_start;
    }

}
