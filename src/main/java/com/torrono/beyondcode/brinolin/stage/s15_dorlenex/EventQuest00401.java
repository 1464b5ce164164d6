package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.dorlenex.DorleNexAltSetup;

public class EventQuest00401 extends EventS04 {
    public EventQuest00401() {
        // The current stage setup must be a DorleNexAltSetup or this cast fails on
        // construction. The elder is given a fixed DOWN facing and an ActorType speaker instead of
        // a string resource.
        super(((DorleNexAltSetup) GameContext.instance.stageAssets.mapLayer).tribesElder, false, Direction.DOWN, ActorType.TRIBES_ELDER, new Integer[] { R.string.event_s15_q00401_dialog2A, R.string.event_s15_q00401_dialog2B, R.string.event_s15_q00401_dialog2C }, new Integer[] { R.string.event_s15_q00401_dialog2D, R.string.event_s15_q00401_dialog2E }, new Integer[] { R.string.event_s15_q00401_dialog2F, R.string.event_s15_q00401_dialog2G });
    }
    
    @Override
    public final boolean needsTransition() {
        // Always asks for a scene transition when the event ends.
        return true;
    }
    
    @Override
    public final void onStart(final String arg) {
    }
    
    @Override
    public final String getClassName() {
        return ((Object)this).getClass().getName();
    }
}
