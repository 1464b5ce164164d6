/*
 * Configures an EventS04 conversation for the map layer's tribesmanThird, passing a string
 * resource instead of an ActorType for the speaker, null in the direction slot and four groups of
 * two dialogue ids.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import game.GameContext;
import app.dorlenex.DorleNexStageSetup;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00310 extends EventS04 {

	public EventQuest00310() {
		// The cast needs a DorleNexStageSetup map layer at construction time.
		super(((DorleNexStageSetup)GameContext.instance.stageAssets.mapLayer).tribesmanThird,
			  false,
			  null,
			  R.string.event_s15_q00310_actor,
			  new Integer[]{R.string.event_s15_q00310_dialog2A, R.string.event_s15_q00310_dialog2B},
			  new Integer[]{R.string.event_s15_q00310_dialog2C, R.string.event_s15_q00310_dialog2D},
			  new Integer[]{R.string.event_s15_q00310_dialog2E, R.string.event_s15_q00310_dialog2F},
			  new Integer[]{R.string.event_s15_q00310_dialog2G, R.string.event_s15_q00310_dialog2H});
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
