/*
 * Uses the same EventS04 setup as the man04 talk, but for the man03 actor. It passes
 * Direction.DOWN where that talk passes null, plus a name id and four dialog ids.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.tavern.TavernQuest2Stage;

public class EventQuest00209 extends EventS04 {

	public EventQuest00209() {
		// The cast runs in the constructor, so the stage must already be a TavernQuest2Stage when
		// the event object is created.
		super(((TavernQuest2Stage) GameContext.instance.stageAssets.mapLayer).man03, false, Direction.DOWN
			, R.string.event_s07_q00209_actor
			, R.string.event_s07_q00209_dialog2A
			, R.string.event_s07_q00209_dialog2B
			, R.string.event_s07_q00209_dialog2C
			, R.string.event_s07_q00209_dialog2D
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
