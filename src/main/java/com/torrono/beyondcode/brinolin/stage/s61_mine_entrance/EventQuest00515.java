/*
 * Builds a dwarf talk wholly from EventS04 constructor arguments: dwarf01Actor from the mine
 * entrance map, an actor name string and three dialog-id arrays of two, three and two entries.
 * onEventRun is not overridden, so the step handling is EventS04's.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import app.actor.path.MineEntranceStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00515 extends EventS04
{
    public EventQuest00515()
    {
        // The actor is read when the event is constructed, so the active map layer must already be
        // a MineEntranceStage then, or the cast throws ClassCastException.
        super(((MineEntranceStage)GameContext.instance.stageAssets.mapLayer).dwarf01Actor, true, null, R.string.event_s61_q00515_actor,
                new Integer[] { R.string.event_s61_q00515_dialog2A, R.string.event_s61_q00515_dialog2B },
                new Integer[] { R.string.event_s61_q00515_dialog2C, R.string.event_s61_q00515_dialog2D, R.string.event_s61_q00515_dialog2E },
                new Integer[] { R.string.event_s61_q00515_dialog2F, R.string.event_s61_q00515_dialog2G });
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
    public final void onStart(String options)
    {
        // unused
    }
}
