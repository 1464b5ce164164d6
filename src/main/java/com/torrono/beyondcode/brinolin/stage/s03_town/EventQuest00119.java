/*
 * Builds a dialogue event on EventS04 for the elder woman actor, which is read from the current
 * map layer cast to TownQuest001Stage. The constructor passes that actor and the event's R.string
 * ids to the superclass, with the last two ids grouped in an Integer array. onStart does nothing,
 * and needsTransition always returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.event.TownQuest001Stage;

public class EventQuest00119 extends EventS04 {

	public EventQuest00119() {
		super(
			((TownQuest001Stage)GameContext.instance.stageAssets.mapLayer).elderwomanActor, 
			false, 
			null, 
			R.string.event_s03_q00119_actor, 
			R.string.event_s03_q00119_dialog2A, 
			R.string.event_s03_q00119_dialog2B, 
			R.string.event_s03_q00119_dialog2C, 
			new Integer[] { 
				R.string.event_s03_q00119_dialog2D, 
				R.string.event_s03_q00119_dialog2E 
			}
		);
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final void onStart(String param) {}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
}
