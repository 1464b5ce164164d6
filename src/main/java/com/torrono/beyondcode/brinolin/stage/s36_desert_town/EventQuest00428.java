/*
 * Sets up a dialog event for the merchant man, driven by the time of day. The constructor passes a
 * facing direction to EventS04 only in daytime slots. getArgs builds the dialog lines as pairs of
 * string resource ids and adds an extra pair at night. getActor picks the merchant actor from the
 * current map layer, based on the option selected on the superclass. The event always asks for a
 * transition, and onStart does nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;

import telrinia.SceneActors;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;
import java.util.List;

public class EventQuest00428 extends EventS04
{
    @Override
    public final boolean needsTransition() { return true; }

    @Override
    public final String getClassName() { return this.getClass().getName(); }

    public EventQuest00428()
    {
        // The time slot is read once, here. For DUSK it passes Direction.DOWN; for DAWN or NIGHT
        // it passes null. A later change of slot does not update this argument.
        super(null, false, GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DAWN && GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT ? Direction.DOWN : null, ActorType.MERCHANT_MAN);
    }

    @Override
    public final Object[] getArgs()
    {
        List<Object> args = new ArrayList<>();

        // Each entry is an Integer array of two string resource ids. The three base pairs are
        // always added first, in this order.
        args.add(new Integer[]{ R.string.event_s36_q00428_dialog2A, R.string.event_s36_q00428_dialog2B });
        args.add(new Integer[]{ R.string.event_s36_q00428_dialog2C, R.string.event_s36_q00428_dialog2D });
        args.add(new Integer[]{ R.string.event_s36_q00428_dialog2E, R.string.event_s36_q00428_dialog2F });

        // getArgs reads the slot again at the time it is called. So the result holds four pairs at
        // NIGHT and three otherwise.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
            args.add(new Integer[]{ R.string.event_s36_q00428_dialog2G, R.string.event_s36_q00428_dialog2H });

        return args.toArray();
    }

    /*****************************************************************************
     * Get Actor Reference Method                                                 *
     *****************************************************************************/

    @Override
    public final ActorAbstract getActor()
    {
        // A switch on a String throws NullPointerException when selectedOption is null. Each case
        // casts mapLayer to a different type, so the active map layer must match the option, or
        // the cast throws ClassCastException.
        switch (selectedOption)
        {
            case "desert_town":               return ((ZalnoBexQuestStage) GameContext.instance.stageAssets.mapLayer).merchantManActor;
            case "desert_tavern":             return ((SceneActors) GameContext.instance.stageAssets.mapLayer).merchantManActor;
        }

        // Any option other than the two place names yields null. Callers must be ready for no
        // actor.
        return null;
    }

    /*****************************************************************************
     * Sequencing Interface                                                       *
     *****************************************************************************/

    @Override
    public final void onStart(String option) { }
}
