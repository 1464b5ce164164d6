/*
 * Sets up a stock EventS04 conversation for womanActor04 on the highland map, with true, a null
 * direction, a name string and dialog groups of three, two and two ids. It uses the same actor as
 * EventQuest00405, which passes Direction.DOWN and different lines.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import app.aldato.AldaToStageEvent;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00411 extends EventS04 {

	/*
	 * Constructor(s)
	 */
	public EventQuest00411() {
		super(((AldaToStageEvent)GameContext.instance.stageAssets.mapLayer).womanActor04, true, null, R.string.event_s41_q00411_actor
				, new Integer[]{R.string.event_s41_q00411_dialog2A, R.string.event_s41_q00411_dialog2B, R.string.event_s41_q00411_dialog2C}
				, new Integer[]{R.string.event_s41_q00411_dialog2D, R.string.event_s41_q00411_dialog2E}
				, new Integer[]{R.string.event_s41_q00411_dialog2F, R.string.event_s41_q00411_dialog2G});
	}

	/*
	 * Getter & Setter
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
