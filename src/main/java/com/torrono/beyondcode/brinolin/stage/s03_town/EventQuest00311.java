/*
 * Defines Gilda's quest event in the same shape as the guard event beside it. The constructor
 * takes Gilda from the current stage's map layer, which must be a TownStageEvents or the cast
 * fails. It hands her and her actor type to EventS04 with four groups of dialog string resources,
 * holding two, two, three and two entries. onStart does nothing, and needsTransition always
 * answers true.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.TownStageEvents;
import game.GameContext;
public class EventQuest00311 extends EventS04 {
    public EventQuest00311() {
        super(((TownStageEvents) GameContext.instance.stageAssets.mapLayer).gilda, true, null, ActorType.GILDA,
                        new Integer[]{ R.string.event_s03_q00311_dialog2A,R.string.event_s03_q00311_dialog2B },
                        new Integer[]{ R.string.event_s03_q00311_dialog2C,R.string.event_s03_q00311_dialog2D },
                        new Integer[]{ R.string.event_s03_q00311_dialog2E,R.string.event_s03_q00311_dialog2F, R.string.event_s03_q00311_dialog2G },
                        new Integer[]{ R.string.event_s03_q00311_dialog2H,R.string.event_s03_q00311_dialog2I });
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final void onStart(String data) {
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }
}
