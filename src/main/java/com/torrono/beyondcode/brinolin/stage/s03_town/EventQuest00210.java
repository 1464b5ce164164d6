/*
 * Builds a dialog event for the woman02 actor by passing it, with fixed string resources, to the
 * EventS04 constructor. The cast throws ClassCastException if the current map layer is not a
 * TownStageSetup when the event is constructed.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.TownStageSetup;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00210 extends EventS04 {

    public EventQuest00210() {
        super(((TownStageSetup) GameContext.instance.stageAssets.mapLayer).woman02, true, null, R.string.event_s03_q00210_actor, R.string.event_s03_q00210_dialog2A, R.string.event_s03_q00210_dialog2B, R.string.event_s03_q00210_dialog2C, new Integer[]{R.string.event_s03_q00210_dialog2D, R.string.event_s03_q00210_dialog2E});
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String townMapName) {
    }
}
