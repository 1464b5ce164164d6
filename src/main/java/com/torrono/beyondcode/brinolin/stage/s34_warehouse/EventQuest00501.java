/*
 * Supplies the dialogue for one warehouse event option by switching on selectedOption in getActor,
 * getPayload and getArgs. Only "beachman_02" yields values: the beach man actor from the crate
 * event, its actor string and three dialogue strings. Any other option gets null from all three.
 */
package com.torrono.beyondcode.brinolin.stage.s34_warehouse;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import quest.warehouse.WarehouseCrateEvent;

public class EventQuest00501 extends EventS04
{
    public EventQuest00501()
    {
        // Unlike EventQuest00502, which passes the Harbor Master and its actor type here, this
        // event leaves those arguments null and resolves the actor per option in getActor.
        super(null, true, null, null);
    }
    
    @Override
    public final ActorAbstract getActor()
    {
        // The cast requires the current map layer to be a WarehouseCrateEvent whenever this method
        // runs.
        WarehouseCrateEvent crateEvent = (WarehouseCrateEvent)GameContext.instance.stageAssets.mapLayer;
        switch(this.selectedOption)
        {
            case "beachman_02": return crateEvent.beachManActor;
        }

        return null;
    }

    @Override
    public final Object getPayload()
    {
        switch(this.selectedOption)
        {
            case "beachman_02": return R.string.event_s34_q00501_A_actor;
        }

        return null;
    }

    @Override
    public final Object[] getArgs()
    {
        switch(this.selectedOption)
        {
            case "beachman_02": return new Object[] {
                R.string.event_s34_q00501_A_dialog2A,
                R.string.event_s34_q00501_A_dialog2B,
                R.string.event_s34_q00501_A_dialog2C,
            };
        }

        return null;
    }
    
    @Override
    public final void onStart(String option) { }

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition() { return true; }
}
