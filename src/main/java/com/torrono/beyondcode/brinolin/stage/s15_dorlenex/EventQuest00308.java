/*
 * Defines a tribes elder conversation by passing fixed settings and six groups of dialogue string
 * ids to the EventS04 base constructor, which runs it; the class itself only reports its name and
 * that it needs a transition.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import game.GameContext;
import app.dorlenex.DorleNexStageSetup;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00308 extends EventS04 {

	public EventQuest00308() {
		// The elder is read from the map layer at construction, so a DorleNexStageSetup must be
		// loaded when this object is built, or the cast throws; Direction.DOWN and TRIBES_ELDER go
		// to the base.
		super(((DorleNexStageSetup)GameContext.instance.stageAssets.mapLayer).tribesElder,
			  false,
			  Direction.DOWN,
			  ActorType.TRIBES_ELDER,
			  new Integer[]{R.string.event_s15_q00308_dialog2A, R.string.event_s15_q00308_dialog2B},
			  new Integer[]{R.string.event_s15_q00308_dialog2C, R.string.event_s15_q00308_dialog2D},
			  new Integer[]{R.string.event_s15_q00308_dialog2E, R.string.event_s15_q00308_dialog2F},
			  new Integer[]{R.string.event_s15_q00308_dialog2G, R.string.event_s15_q00308_dialog2H, R.string.event_s15_q00308_dialog2I},
			  new Integer[]{R.string.event_s15_q00308_dialog2J, R.string.event_s15_q00308_dialog2K, R.string.event_s15_q00308_dialog2L},
			  new Integer[]{R.string.event_s15_q00308_dialog2M, R.string.event_s15_q00308_dialog2N});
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
	public final void onStart(final String triggerName) {
	}

}
