/*
 * Builds a dialog event for richMan by handing EventS04 the actor, true, null, an actor name
 * string and three groups of dialog strings; needsTransition always returns true and onStart does
 * nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.garrano.stage.GarraNoDaytimeArea;
import game.GameContext;
/**
 * Dialog with the rich man. The constructor reads the current stage, so it must only be built
 * while GarraNoDaytimeArea is loaded, or the cast fails.
 */
public class EventQuest00401 extends EventS04
{
    public EventQuest00401()
    {
        // The third group is chosen when the object is built: quest 3 progress of 10 gives 2E and
        // 2F, while 11 or more gives 2G and 2H, and a later change in progress does not alter an
        // event already built.
        super(((GarraNoDaytimeArea) GameContext.instance.stageAssets.mapLayer).richMan,
              true,
              null,
              R.string.event_s19_q00401_actor,
              new Integer[] { R.string.event_s19_q00401_dialog2A, R.string.event_s19_q00401_dialog2B },
              new Integer[] { R.string.event_s19_q00401_dialog2C, R.string.event_s19_q00401_dialog2D },
              (EventParameter.instance.questStatusList.get(3).getProgress() < 11) ?
                      new Integer[] { R.string.event_s19_q00401_dialog2E, R.string.event_s19_q00401_dialog2F } :
                      new Integer[] { R.string.event_s19_q00401_dialog2G, R.string.event_s19_q00401_dialog2H });
    }

    @Override
    public final boolean needsTransition() { return true; }

    @Override
    public final void onStart(String tag) { }

    @Override
    public final String getClassName() { return this.getClass().getName(); }
}
