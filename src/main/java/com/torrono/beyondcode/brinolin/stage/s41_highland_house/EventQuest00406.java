/*
 * Sets up a stock EventS04 conversation for childActor on the highland map, with true, a name
 * string and three groups of two dialog ids.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import app.aldato.AldaToStageEvent;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00406 extends EventS04 {

	/*
	 * Constructor(s)
	 */
	public EventQuest00406() {
		// Passes null where EventQuest00403 to EventQuest00405 pass Direction.DOWN.
		super(((AldaToStageEvent)GameContext.instance.stageAssets.mapLayer).childActor
				, true
				, null
				, R.string.event_s41_q00406_actor
				, new Integer[]{R.string.event_s41_q00406_dialog2A, R.string.event_s41_q00406_dialog2B}
				, new Integer[]{R.string.event_s41_q00406_dialog2C, R.string.event_s41_q00406_dialog2D}
				, new Integer[]{R.string.event_s41_q00406_dialog2E, R.string.event_s41_q00406_dialog2F});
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
