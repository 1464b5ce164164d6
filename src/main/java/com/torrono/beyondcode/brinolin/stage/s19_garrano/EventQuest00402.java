/*
 * Passes beachWoman, true, null, an actor name string and three fixed pairs of dialog strings to
 * EventS04; needsTransition returns true and onStart is empty.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.garrano.stage.GarraNoDaytimeArea;
import game.GameContext;
/**
 * Dialog with the beach woman. It must be built while GarraNoDaytimeArea is current, because
 * the constructor casts the current stage.
 */
public class EventQuest00402 extends EventS04
{
    public EventQuest00402()
    {
        // No group depends on quest state, so every instance gets the same six lines in the same
        // three pairs.
        super(((GarraNoDaytimeArea) GameContext.instance.stageAssets.mapLayer).beachWoman,
              true,
              null,
              R.string.event_s19_q00402_actor,
              new Integer[] { R.string.event_s19_q00402_dialog2A, R.string.event_s19_q00402_dialog2B },
              new Integer[] { R.string.event_s19_q00402_dialog2C, R.string.event_s19_q00402_dialog2D },
              new Integer[] { R.string.event_s19_q00402_dialog2E, R.string.event_s19_q00402_dialog2F });
    }

    @Override
    public final boolean needsTransition() { return true; }

    @Override
    public final void onStart(String tag) { }

    @Override
    public final String getClassName() { return this.getClass().getName(); }
}
