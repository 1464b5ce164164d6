/*
 * Defines the town guard's quest event as a thin subclass of EventS04. The constructor takes the
 * guard actor from the current stage's map layer, which must be a TownStageEvents or the cast
 * fails. It passes that actor with the guard actor type and four groups of dialog string
 * resources, holding two, three, two and two entries. onStart does nothing, and needsTransition
 * always answers true.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.TownStageEvents;
import game.GameContext;
public class EventQuest00310 extends EventS04 {
    public EventQuest00310() {
        super(((TownStageEvents) GameContext.instance.stageAssets.mapLayer).guard01, true, null, ActorType.GUARD_01,
                        new Integer[]{R.string.event_s03_q00310_dialog2A,R.string.event_s03_q00310_dialog2B},
                        new Integer[]{R.string.event_s03_q00310_dialog2C,R.string.event_s03_q00310_dialog2D,R.string.event_s03_q00310_dialog2E},
                        new Integer[]{R.string.event_s03_q00310_dialog2F,R.string.event_s03_q00310_dialog2G},
                        new Integer[]{R.string.event_s03_q00310_dialog2H,R.string.event_s03_q00310_dialog2I});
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
