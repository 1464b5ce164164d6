/*
 * Sets up a stock EventS04 conversation for womanActor02 on the highland map. It passes the actor,
 * true, Direction.DOWN, the actor's name string and three groups of dialog ids. The groups hold
 * two, two and four ids, the same three-group shape that EventQuest00402 passes to showRandomText.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import app.aldato.AldaToStageEvent;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00403 extends EventS04 {

	/*
	 * Constructor(s)
	 */
	public EventQuest00403() {
		// The map layer must be an AldaToStageEvent when the event is constructed, or this cast
		// fails.
		super(((AldaToStageEvent)GameContext.instance.stageAssets.mapLayer).womanActor02
				, true
				, Direction.DOWN
				, R.string.event_s41_q00403_actor
				, new Integer[] { R.string.event_s41_q00403_dialog2A, R.string.event_s41_q00403_dialog2B }
				, new Integer[] { R.string.event_s41_q00403_dialog2C, R.string.event_s41_q00403_dialog2D }
				, new Integer[] { R.string.event_s41_q00403_dialog2E, R.string.event_s41_q00403_dialog2F, R.string.event_s41_q00403_dialog2G, R.string.event_s41_q00403_dialog2H });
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
