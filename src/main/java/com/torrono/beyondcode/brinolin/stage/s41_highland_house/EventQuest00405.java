/*
 * Sets up a stock EventS04 conversation for womanActor04 on the highland map, with true,
 * Direction.DOWN, a name string and dialog groups of two, two and three ids. EventQuest00411 uses
 * the same womanActor04 with a different name and different lines.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import app.aldato.AldaToStageEvent;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00405 extends EventS04{

	/*
	 * Constructor(s)
	 */
	public EventQuest00405() {
		// Direction.DOWN here matches EventQuest00403 and EventQuest00404; the other fixed-text
		// events in this package pass null in this position.
		super(((AldaToStageEvent)GameContext.instance.stageAssets.mapLayer).womanActor04
				, true
				, Direction.DOWN
				, R.string.event_s41_q00405_actor
				, new Integer[]{R.string.event_s41_q00405_dialog2A, R.string.event_s41_q00405_dialog2B}
				, new Integer[]{R.string.event_s41_q00405_dialog2C, R.string.event_s41_q00405_dialog2D}
				, new Integer[]{R.string.event_s41_q00405_dialog2E, R.string.event_s41_q00405_dialog2F
						, R.string.event_s41_q00405_dialog2G});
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
