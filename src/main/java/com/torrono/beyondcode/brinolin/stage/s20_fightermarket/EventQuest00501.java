/*
 * Defines a fixed talk event for the male fighter on the FighterMarketQuest5Stage map. It passes
 * the actor, a true flag, null, the name resource and three dialog groups straight to the EventS04
 * constructor, rather than building the groups in getArgs.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.scene.fightermarket.FighterMarketQuest5Stage;
import game.GameContext;
public class EventQuest00501 extends EventS04 {
	
	public EventQuest00501() {
		// The groups here hold two, three and three ids.
		super(((FighterMarketQuest5Stage) GameContext.instance.stageAssets.mapLayer).maleFighterActor,
				true,
				null,
				R.string.event_s20_q00501_actor,
				new Integer[]{R.string.event_s20_q00501_dialog2A,
					R.string.event_s20_q00501_dialog2B},
				new Integer[]{R.string.event_s20_q00501_dialog2C,
					R.string.event_s20_q00501_dialog2D,
					R.string.event_s20_q00501_dialog2E},
				new Integer[]{R.string.event_s20_q00501_dialog2F,
					R.string.event_s20_q00501_dialog2G,
					R.string.event_s20_q00501_dialog2H});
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
