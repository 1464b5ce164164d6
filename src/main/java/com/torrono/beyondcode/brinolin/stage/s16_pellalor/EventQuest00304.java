/*
 * Sets up an EventS04 for the woman on the PellaLorTwins map. It passes true, null, the actor
 * string and four dialog pairs, 2A/2B through 2H, and adds only a class-name getter, a transition
 * request and an empty onStart.
 */
package com.torrono.beyondcode.brinolin.stage.s16_pellalor;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import pellalor.PellaLorTwins;

import game.GameContext;
public class EventQuest00304 extends EventS04
{
    public EventQuest00304()
    {
        // Built while the stage map is PellaLorTwins; the constructor throws under any other map.
        super(((PellaLorTwins)GameContext.instance.stageAssets.mapLayer).woman, 
              true,
              null,              
              R.string.event_s16_q00304_actor,
              new Integer[] {R.string.event_s16_q00304_dialog2A, R.string.event_s16_q00304_dialog2B},
              new Integer[] {R.string.event_s16_q00304_dialog2C, R.string.event_s16_q00304_dialog2D},
              new Integer[] {R.string.event_s16_q00304_dialog2E, R.string.event_s16_q00304_dialog2F},
              new Integer[] {R.string.event_s16_q00304_dialog2G, R.string.event_s16_q00304_dialog2H}
        );
    }
    
    @Override
    public final String getClassName()
    {
        // Uses the runtime class, so a subclass would report its own name.
        return this.getClass().getName();
    }
    
    @Override
    public final boolean needsTransition()
    {
        return true;
    }
    
    @Override
    public final void onStart(String derp)
    {
    }
}
