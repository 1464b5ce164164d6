/*
 * Defines the female fighter's fixed talk event on the FighterMarketQuest5Stage map, handing
 * EventS04 the actor, a true flag, null, a name resource and three two-id dialog groups at
 * construction.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.scene.fightermarket.FighterMarketQuest5Stage;
import game.GameContext;
public class EventQuest00502 extends EventS04 {
	
	public EventQuest00502() {
		// The cast fails with ClassCastException unless the current map layer is a
		// FighterMarketQuest5Stage when the event is created.
		super(((FighterMarketQuest5Stage) GameContext.instance.stageAssets.mapLayer).femaleFighterActor,
				true,
				null,
				R.string.event_s20_q00502_actor,
				new Integer[]{R.string.event_s20_q00502_dialog2A,
					R.string.event_s20_q00502_dialog2B},
				new Integer[]{R.string.event_s20_q00502_dialog2C,
					R.string.event_s20_q00502_dialog2D},
				new Integer[]{R.string.event_s20_q00502_dialog2E,
					R.string.event_s20_q00502_dialog2F});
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
	public final void onStart(final String sceneData) {
		
	}
	
}
