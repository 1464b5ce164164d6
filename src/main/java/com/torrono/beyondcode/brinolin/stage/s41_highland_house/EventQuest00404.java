/*
 * Sets up a stock EventS04 conversation for womanActor03 on the highland map, with true,
 * Direction.DOWN and a name string. It passes three groups of three dialog ids each, the same
 * three-group shape used throughout this package.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import app.aldato.AldaToStageEvent;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00404 extends EventS04 {

	/*
	 * Constructor(s)
	 */
	public EventQuest00404() {
		// The actor is read from the current map layer at construction, so the event must be
		// created while this map is loaded.
		super(((AldaToStageEvent)GameContext.instance.stageAssets.mapLayer).womanActor03
				, true
				, Direction.DOWN
				, R.string.event_s41_q00404_actor
				, new Integer[] { R.string.event_s41_q00404_dialog2A, R.string.event_s41_q00404_dialog2B, R.string.event_s41_q00404_dialog2C }
				, new Integer[] { R.string.event_s41_q00404_dialog2D, R.string.event_s41_q00404_dialog2E, R.string.event_s41_q00404_dialog2F }
				, new Integer[] { R.string.event_s41_q00404_dialog2G, R.string.event_s41_q00404_dialog2H, R.string.event_s41_q00404_dialog2I });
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
