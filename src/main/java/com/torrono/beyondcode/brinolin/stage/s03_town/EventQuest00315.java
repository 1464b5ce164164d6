/*
 * Gives the man01 actor of the TownStageEvents layer a dialogue event that EventS04 runs from the
 * arguments passed here. needsTransition returns true on every call without changing quest state.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.event.TownStageEvents;

public class EventQuest00315 extends EventS04
{
    public EventQuest00315()
    {
        // The cast needs the current map layer to be a TownStageEvents. The four line groups
        // differ in length here, holding four, three, three and two ids.
        super(((TownStageEvents)(GameContext.instance.stageAssets.mapLayer)).man01, true, null,
                R.string.event_s03_q00315_actor,
                new Integer[] {R.string.event_s03_q00315_dialog2A, R.string.event_s03_q00315_dialog2B, R.string.event_s03_q00315_dialog2C, R.string.event_s03_q00315_dialog2D},
                new Integer[] {R.string.event_s03_q00315_dialog2E, R.string.event_s03_q00315_dialog2F, R.string.event_s03_q00315_dialog2G},
                new Integer[] {R.string.event_s03_q00315_dialog2H, R.string.event_s03_q00315_dialog2I, R.string.event_s03_q00315_dialog2J},
                new Integer[] {R.string.event_s03_q00315_dialog2K, R.string.event_s03_q00315_dialog2L});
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
