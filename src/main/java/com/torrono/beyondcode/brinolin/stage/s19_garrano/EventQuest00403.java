/*
 * Hands man04, true, null, an actor name string and three dialog groups to EventS04;
 * needsTransition returns true and onStart is empty.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.garrano.stage.GarraNoDaytimeArea;
import game.GameContext;
/**
 * Dialog with man04. The constructor casts the current stage, so it needs GarraNoDaytimeArea
 * to be loaded.
 */
public class EventQuest00403 extends EventS04
{
    public EventQuest00403()
    {
        // The groups hold 3, 4 and 3 strings; Integer[] fixes no length, so each group can be
        // resized on its own, and none of them depends on quest state.
        super(((GarraNoDaytimeArea) GameContext.instance.stageAssets.mapLayer).man04,
              true,
              null,
              R.string.event_s19_q00403_actor,
              new Integer[] { R.string.event_s19_q00403_dialog2A, R.string.event_s19_q00403_dialog2B, R.string.event_s19_q00403_dialog2C },
              new Integer[] { R.string.event_s19_q00403_dialog2D, R.string.event_s19_q00403_dialog2E, R.string.event_s19_q00403_dialog2F, R.string.event_s19_q00403_dialog2G },
              new Integer[] { R.string.event_s19_q00403_dialog2H, R.string.event_s19_q00403_dialog2I, R.string.event_s19_q00403_dialog2J });
    }

    @Override
    public final boolean needsTransition() { return true; }

    @Override
    public final void onStart(String tag) { }

    @Override
    public final String getClassName() { return this.getClass().getName(); }
}
