/*
 * Configures the shared EventS04 behaviour for the forger. It passes the forger actor, the
 * DWARF_FORGER type and a fixed set of q00507 dialog string ids to the superclass.
 */
package com.torrono.beyondcode.brinolin.stage.s58_forge;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00507 extends EventS04
{
    public EventQuest00507() 
    {
        // stageAssets is cast when the object is constructed. This event can only be created while
        // ForgeStageAssets are the current stage assets; otherwise the cast throws
        // ClassCastException.
        super(((ForgeStageAssets)GameContext.instance.stageAssets).forger, true, null, ActorType.DWARF_FORGER, R.string.event_s58_q00507_dialog4A,
                                                                         R.string.event_s58_q00507_dialog4B,
                                                                         new Integer[]{ R.string.event_s58_q00507_dialog4C, 
                                                                                        R.string.event_s58_q00507_dialog4D });
    }
    
    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }
    
    @Override
    public final boolean needsTransition()
    {
        return true;
    }
    
    @Override
    public final void onStart(final String parameter)
    {
    }
}
