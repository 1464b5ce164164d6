package com.torrono.beyondcode.brinolin.stage.s16_pellalor;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import pellalor.PellaLorMan;

import game.GameContext;
/**
 * The man on the PellaLorMan map repeats one of three dialog pairs through EventS04.
 */
public class EventQuest00501 extends EventS04
{
    public EventQuest00501()
    {
        // Built while the stage map is PellaLorMan; the constructor throws under any other map.
        super(((PellaLorMan)GameContext.instance.stageAssets.mapLayer).man, 
              true,
              null,              
              R.string.event_s16_q00501_actor,
              new Integer[] {R.string.event_s16_q00501_dialog2A, R.string.event_s16_q00501_dialog2B},
              new Integer[] {R.string.event_s16_q00501_dialog2C, R.string.event_s16_q00501_dialog2D},
              new Integer[] {R.string.event_s16_q00501_dialog2E, R.string.event_s16_q00501_dialog2F}
        );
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
    public final void onStart(String derp)
    {
    }
}
