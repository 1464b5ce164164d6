/*
 * Sets up a stock EventS04 conversation for manActor on the highland map, with true, a null
 * direction, the actor1 name and dialog groups of four, three and two ids. It shares manActor with
 * EventQuest00407, which picks its text from the quest state instead of fixed arrays.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import app.aldato.AldaToStageEvent;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00408 extends EventS04 {

	/*
	 * Constructor(s)
	 */
	public EventQuest00408() {
		// The map layer must be an AldaToStageEvent at construction for this cast to succeed.
		super(((AldaToStageEvent)GameContext.instance.stageAssets.mapLayer).manActor
				, true
				, null
				, R.string.event_s41_q00408_actor1
				, new Integer[]{R.string.event_s41_q00408_dialog2A, R.string.event_s41_q00408_dialog2B, R.string.event_s41_q00408_dialog2C, R.string.event_s41_q00408_dialog2D}
				, new Integer[]{R.string.event_s41_q00408_dialog2E, R.string.event_s41_q00408_dialog2F, R.string.event_s41_q00408_dialog2G}
				, new Integer[]{R.string.event_s41_q00408_dialog2H, R.string.event_s41_q00408_dialog2I});
	}

	/*
	 * Getters & Setters
	 */
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(final String option) {}
}
