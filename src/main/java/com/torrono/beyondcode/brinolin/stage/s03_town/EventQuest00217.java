/*
 * Shows four steward lines as a follow-up scene by handing the steward, the STEWARD speaker type
 * and four dialog ids to the EventS04 constructor. EventQuest00216 starts it from the steward at
 * its last step.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.TownStageSetup;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00217 extends EventS04 {


	/**
	 * The steward is read from the current map layer during construction. This event must
	 * therefore be built while a TownStageSetup is that layer; otherwise the cast throws
	 * ClassCastException.
	 */
	public EventQuest00217() {
		super(
                ((TownStageSetup)GameContext.instance.stageAssets.mapLayer).steward,
                false, null,
                ActorType.STEWARD,
                R.string.event_s03_q00217_dialog2A,
                R.string.event_s03_q00217_dialog2B,
                R.string.event_s03_q00217_dialog2C,
                R.string.event_s03_q00217_dialog2D
        );
	}

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    /**
     * Returns true without touching quest state or the played record.
     */
    @Override
    public final boolean runEvent() {
        return true;
    }

    /** The steward's lines end with the usual transition back to the stage. */
    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String param) {

    }
}
