/*
 * Runs the teller conversation at the bank entirely through the EventS04 base class. The
 * constructor passes it the teller actor, a speaker name and three pairs of dialogue lines. This
 * class itself only fixes the class name, the transition flag and an empty start hook.
 */
package com.torrono.beyondcode.brinolin.stage.s48_bank;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;
import hotspots.BankStageController;

public class EventQuest00402 extends EventS04 {

    public EventQuest00402() {
        // Reads the teller from the current map layer at construction, so the bank stage must be
        // loaded when this event is created.
        super(
            ((BankStageController)GameContext.instance.stageAssets.mapLayer).tellerActor,
            true,
            null,
            R.string.event_s48_q00402_actor,
            new Integer[] { R.string.event_s48_q00402_dialog2A, R.string.event_s48_q00402_dialog2B },
            new Integer[] { R.string.event_s48_q00402_dialog2C, R.string.event_s48_q00402_dialog2D },
            new Integer[] { R.string.event_s48_q00402_dialog2E, R.string.event_s48_q00402_dialog2F }
        );
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String argument) { }
}
