package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.dorlenex.DorleNexStageSetup;

public class EventQuest00311 extends EventS04 {
    public EventQuest00311() {
        // Binds the event to tribesmanSecondAlt, so the current stage setup must be a
        // DorleNexStageSetup or the cast throws. The arrays after the actor string are handed
        // to EventS04 unchanged.
        super(((DorleNexStageSetup) GameContext.instance.stageAssets.mapLayer).tribesmanSecondAlt, false, null, R.string.event_s15_q00311_actor, new Integer[] { R.string.event_s15_q00311_dialog2A, R.string.event_s15_q00311_dialog2B, R.string.event_s15_q00311_dialog2C }, new Integer[] { R.string.event_s15_q00311_dialog2D, R.string.event_s15_q00311_dialog2E }, new Integer[] { R.string.event_s15_q00311_dialog2F, R.string.event_s15_q00311_dialog2G }, new Integer[] { R.string.event_s15_q00311_dialog2H, R.string.event_s15_q00311_dialog2I });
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
