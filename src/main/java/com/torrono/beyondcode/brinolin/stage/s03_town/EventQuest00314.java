/*
 * Gives the man04 actor of the TownStageEvents layer a dialogue event whose behaviour comes
 * entirely from EventS04, fed a flag of true, a null, a speaker label and four groups of three
 * string ids. needsTransition returns true on every call without touching any quest status.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.event.TownStageEvents;

public class EventQuest00314 extends EventS04
{
    public EventQuest00314()
    {
        // The constructor reads the map layer at once, so the event must be created only while the
        // current layer is a TownStageEvents; otherwise the cast throws ClassCastException.
        super(((TownStageEvents)(GameContext.instance.stageAssets.mapLayer)).man04, true, null,
                R.string.event_s03_q00314_actor,
                new Integer[] {R.string.event_s03_q00314_dialog2A, R.string.event_s03_q00314_dialog2B, R.string.event_s03_q00314_dialog2C},
                new Integer[] {R.string.event_s03_q00314_dialog2D, R.string.event_s03_q00314_dialog2E, R.string.event_s03_q00314_dialog2F},
                new Integer[] {R.string.event_s03_q00314_dialog2G, R.string.event_s03_q00314_dialog2H, R.string.event_s03_q00314_dialog2I},
                new Integer[] {R.string.event_s03_q00314_dialog2J, R.string.event_s03_q00314_dialog2K, R.string.event_s03_q00314_dialog2L});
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
    public final void onStart(String initString) { }
}
