/*
 * Builds a dwarf talk wholly from EventS04 constructor arguments: dwarf04Actor from the mine
 * entrance map, an actor name string and three dialog-id arrays of four, three and two entries.
 * onEventRun is not overridden, so the step handling is EventS04's.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import app.actor.path.MineEntranceStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00516 extends EventS04
{
    public EventQuest00516()
    {
        // The actor is fetched at construction time, which needs the active map layer to be a
        // MineEntranceStage at that moment; otherwise the cast throws ClassCastException.
        super(((MineEntranceStage)GameContext.instance.stageAssets.mapLayer).dwarf04Actor, true, null, R.string.event_s61_q00516_actor,
                new Integer[] { R.string.event_s61_q00516_dialog2A, R.string.event_s61_q00516_dialog2B, R.string.event_s61_q00516_dialog2C,
                        R.string.event_s61_q00516_dialog2D },
                new Integer[] { R.string.event_s61_q00516_dialog2E, R.string.event_s61_q00516_dialog2F, R.string.event_s61_q00516_dialog2G },
                new Integer[] { R.string.event_s61_q00516_dialog2H, R.string.event_s61_q00516_dialog2I });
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
