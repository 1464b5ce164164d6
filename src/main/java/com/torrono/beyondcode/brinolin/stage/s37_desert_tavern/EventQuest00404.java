/*
 * Sets up a ready-made conversation from EventS04 for the actor on the tavern's map layer, passing
 * a name resource and three groups of dialog lines. The constructor reads the current stage
 * assets, so the tavern stage must be loaded when this event is created.
 */
package com.torrono.beyondcode.brinolin.stage.s37_desert_tavern;

import game.GameContext;
import telrinia.SceneActors;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00404 extends EventS04 {
	
	public EventQuest00404() {
		super(((SceneActors) GameContext.instance.stageAssets.mapLayer).actor,
				true, null, R.string.event_s37_q00404_actor,
				new Integer[] {R.string.event_s37_q00404_dialog2A, R.string.event_s37_q00404_dialog2B},
				new Integer[] {R.string.event_s37_q00404_dialog2C, R.string.event_s37_q00404_dialog2D},
				new Integer[] {R.string.event_s37_q00404_dialog2E, R.string.event_s37_q00404_dialog2F}
				);
	}

	@Override
	public final String getClassName() {
		return null;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final void onStart(String message) {
		
	}
}
