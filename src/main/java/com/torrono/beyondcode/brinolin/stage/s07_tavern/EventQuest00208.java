/*
 * Defines a talk with the man04 actor entirely through the EventS04 constructor. It passes false,
 * a null direction, a name id and four dialog ids.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.tavern.TavernQuest2Stage;

public class EventQuest00208 extends EventS04 {

	public EventQuest00208() {
		// The map layer is cast while the event is being constructed, so a TavernQuest2Stage must
		// be active at that moment or the cast throws.
		super(((TavernQuest2Stage) GameContext.instance.stageAssets.mapLayer).man04, false, null
			, R.string.event_s07_q00208_actor
			, R.string.event_s07_q00208_dialog2A
			, R.string.event_s07_q00208_dialog2B
			, R.string.event_s07_q00208_dialog2C
			, R.string.event_s07_q00208_dialog2D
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
	public final void onStart(String args) {
	}

}
