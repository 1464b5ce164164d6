/*
 * Binds a Harbor Master event to the warehouse stage. The actor and its type are fixed in the
 * constructor, and getArgs returns three pairs of dialogue string resources in the order they are
 * listed.
 */
package com.torrono.beyondcode.brinolin.stage.s34_warehouse;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00502 extends EventS04
{
    public EventQuest00502()
    {
        // The cast means the event can only be built while the stage assets are the warehouse
        // stage's, and it reads harborMaster at construction time.
        super(((WarehouseStageAssets)GameContext.instance.stageAssets).harborMaster, true, null, ActorType.HARBOR_MASTER);
    }

    @Override
    public final Object[] getArgs()
    {
        return new Object[] {
            new Integer[] { R.string.event_s34_q00502_A_dialog2A, R.string.event_s34_q00502_A_dialog2B },
            new Integer[] { R.string.event_s34_q00502_A_dialog2C, R.string.event_s34_q00502_A_dialog2D },
            new Integer[] { R.string.event_s34_q00502_A_dialog2E, R.string.event_s34_q00502_A_dialog2F },
        };
    }

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition() { return true; }
    
    @Override
    public final void onStart(String option) { }
}
