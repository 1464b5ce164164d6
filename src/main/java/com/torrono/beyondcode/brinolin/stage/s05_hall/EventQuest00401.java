/*
 * Builds the mayor's quest-3 talk event by handing EventS04 the mayor from the
 * MayorQuest00401Stage map layer, the MAYOR actor type and three groups of dialog string ids. This
 * class adds only the transition flag and its class name.
 */
package com.torrono.beyondcode.brinolin.stage.s05_hall;

import game.GameContext;
import app.hall.events.MayorQuest00401Stage;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00401 extends EventS04 {
    @Override
    public final boolean needsTransition() {
        return true;
    }

    public EventQuest00401() {
        // The first group is picked once, when the constructor runs: quest 3 at step 0 or 1 gives
        // 2A/2B/2C, and step 2 or above gives 2D/2E. A later step change does not alter an event
        // already built.
        super(((MayorQuest00401Stage) GameContext.instance.stageAssets.mapLayer).mayor, true, null, ActorType.MAYOR,
                EventParameter.instance.questStatusList.get(3).getStep() <= 1 ?
                        new Integer[]{R.string.event_s05_q00401_dialog2A, R.string.event_s05_q00401_dialog2B, R.string.event_s05_q00401_dialog2C} :
                        new Integer[]{R.string.event_s05_q00401_dialog2D, R.string.event_s05_q00401_dialog2E},
                new Integer[]{R.string.event_s05_q00401_dialog2F, R.string.event_s05_q00401_dialog2G},
                new Integer[]{R.string.event_s05_q00401_dialog2H, R.string.event_s05_q00401_dialog2I});
    }

    @Override
    public final void onStart(String parameter) {
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }
}
