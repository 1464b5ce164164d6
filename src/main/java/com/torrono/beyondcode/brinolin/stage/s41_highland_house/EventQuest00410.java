/*
 * Sets up a stock EventS04 conversation for girlActor on the highland map, with true, a null
 * direction, a name string and three groups of two dialog ids.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import app.aldato.AldaToStageEvent;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00410 extends EventS04 {

	/*
	 * Constructor(s)
	 */
	public EventQuest00410() {
		// The map layer must be an AldaToStageEvent at construction, since girlActor is read from
		// it then.
		super(((AldaToStageEvent)GameContext.instance.stageAssets.mapLayer).girlActor, true, null, R.string.event_s41_q00410_actor
				, new Integer[]{R.string.event_s41_q00410_dialog2A, R.string.event_s41_q00410_dialog2B}
				, new Integer[]{R.string.event_s41_q00410_dialog2C, R.string.event_s41_q00410_dialog2D}
				, new Integer[]{R.string.event_s41_q00410_dialog2E, R.string.event_s41_q00410_dialog2F});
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
