/*
 * Defines a dialogue event whose whole behaviour comes from the EventS04 constructor. The speaker
 * is birdFolkMan03 from the daytime map layer, followed by false, Direction.UP, a name resource
 * and three groups of dialog string resources.
 */
package com.torrono.beyondcode.brinolin.stage.s44_library_entrance;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.raldarix.RaldaRixDaytimeEvent;

import game.GameContext;
public class EventQuest00405 extends EventS04
{
    // ===========================================================
    // Constructors
    // ===========================================================
    
    public EventQuest00405()
    {
        // The map layer is cast to RaldaRixDaytimeEvent when the event is built, so this
        // event can only be created while that layer is loaded.
        super(((RaldaRixDaytimeEvent) GameContext.instance.stageAssets.mapLayer).birdFolkMan03, false, Direction.UP, R.string.event_s44_q00405_actor,
                new Integer[] { R.string.event_s44_q00405_dialog2A, R.string.event_s44_q00405_dialog2B },
                new Integer[] { R.string.event_s44_q00405_dialog2C, R.string.event_s44_q00405_dialog2D, R.string.event_s44_q00405_dialog2E },
                new Integer[] { R.string.event_s44_q00405_dialog2F, R.string.event_s44_q00405_dialog2G, R.string.event_s44_q00405_dialog2H });
    }
    
  // ===========================================================
  // Methods for/from SuperClass/Interfaces
  // ===========================================================

    @Override
    public final String getClassName()
    {
        // Returns the runtime class name, as the sibling events in this package do.
        return this.getClass().getName();
    }
    
    @Override
    public final boolean needsTransition()
    {
        // A transition is requested for this event, as for the other events in this package.
        return true;
    }
    
    /**
     * The start input is ignored, and the dialog flow is left to EventS04.
     */
    @Override
    public final void onStart(String input)
    {
    }
}
