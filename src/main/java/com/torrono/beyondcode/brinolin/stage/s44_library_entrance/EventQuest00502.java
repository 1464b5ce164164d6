/*
 * Defines a dialogue event configured wholly through the EventS04 constructor. The speaker is
 * birdFolkWoman01 from the quest-005 map layer, followed by true, a null direction, a name
 * resource and three groups of dialog resources.
 */
package com.torrono.beyondcode.brinolin.stage.s44_library_entrance;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.raldarix.RaldaRixQuest005Event;

import game.GameContext;
public class EventQuest00502 extends EventS04
{
    // ===========================================================
    // Constructors
    // ===========================================================
    
    public EventQuest00502()
    {
        // The cast requires the loaded map layer to be a RaldaRixQuest005Event; any other layer
        // makes construction throw ClassCastException.
        super(((RaldaRixQuest005Event) GameContext.instance.stageAssets.mapLayer).birdFolkWoman01, true, null, R.string.event_s44_q00502_actor,
                new Integer[] { R.string.event_s44_q00502_dialog2A, R.string.event_s44_q00502_dialog2B, R.string.event_s44_q00502_dialog2C },
                new Integer[] { R.string.event_s44_q00502_dialog2D, R.string.event_s44_q00502_dialog2E, R.string.event_s44_q00502_dialog2F },
                new Integer[] { R.string.event_s44_q00502_dialog2G, R.string.event_s44_q00502_dialog2H });
    }
    
  // ===========================================================
  // Methods for/from SuperClass/Interfaces
  // ===========================================================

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
    public final void onStart(String input)
    {
    }
}
