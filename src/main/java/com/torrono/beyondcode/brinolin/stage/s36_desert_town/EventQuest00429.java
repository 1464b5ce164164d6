/*
 * Sets up a dialog event for the merchant girl on the EventS04 base. Unlike the merchant man's
 * event, it passes fixed constructor arguments. getArgs returns a mixed list of dialog entries:
 * pairs of string resource ids, plus one lone id that appears only at DUSK. getActor resolves the
 * merchant girl from the current map layer based on the selected option. The event always needs a
 * transition, and onStart does nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;

import telrinia.SceneActors;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;
import java.util.List;

public class EventQuest00429 extends EventS04
{
    @Override
    public final boolean needsTransition() { return true; }

    @Override
    public final String getClassName() { return this.getClass().getName(); }

    public EventQuest00429()
    {
        // All arguments are constants, so nothing here depends on the time slot.
        super(null, true, null, ActorType.MERCHANT_GIRL);
    }

    @Override
    public final Object[] getArgs()
    {
        List<Object> args = new ArrayList<>();

        // These two pairs always come first, and the pair added after the DUSK check always comes
        // last.
        args.add(new Integer[]{ R.string.event_s36_q00429_dialog2A, R.string.event_s36_q00429_dialog2B });
        args.add(new Integer[]{ R.string.event_s36_q00429_dialog2C, R.string.event_s36_q00429_dialog2D });

        // At DUSK a single Integer is inserted, not an Integer array, so consumers of getArgs must
        // handle both element types. The final pair then sits at index 3 instead of index 2, and
        // the list grows from three entries to four.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK)
            args.add(R.string.event_s36_q00429_dialog2E);

        args.add(new Integer[]{ R.string.event_s36_q00429_dialog2F, R.string.event_s36_q00429_dialog2G });

        return args.toArray();
    }

    /*****************************************************************************
     * Get Actor Reference Method                                                 *
     *****************************************************************************/

    @Override
    public final ActorAbstract getActor()
    {
        // A null selectedOption makes this switch throw NullPointerException. The cast must match
        // the actual map layer type for the chosen option.
        switch (selectedOption)
        {
            case "desert_town":               return ((ZalnoBexQuestStage) GameContext.instance.stageAssets.mapLayer).merchantGirlActor;
            case "desert_tavern":             return ((SceneActors) GameContext.instance.stageAssets.mapLayer).merchantGirlActor;
        }

        // Options other than "desert_town" and "desert_tavern" give no actor.
        return null;
    }

    /*****************************************************************************
     * Sequencing Interface                                                       *
     *****************************************************************************/

    @Override
    public final void onStart(String option) { }
}
