/*
 * Gives the town man03 character a fixed talk through EventS04, passing his actor, a name resource
 * and three groups of three dialog lines to the base constructor.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.event.TownStage2;

import game.GameContext;
public class EventQuest00405 extends EventS04 {

	public EventQuest00405() {
		// The map layer is cast to TownStage2 during construction, so this event can only be built
		// while the town map is loaded.
		super(
				((TownStage2) GameContext.instance.stageAssets.mapLayer).man03,
				true,
				null,
				R.string.event_s03_q00405_actor,
				new Integer[]{R.string.event_s03_q00405_dialog2A, R.string.event_s03_q00405_dialog2B, R.string.event_s03_q00405_dialog2C},
				new Integer[]{R.string.event_s03_q00405_dialog2D, R.string.event_s03_q00405_dialog2E, R.string.event_s03_q00405_dialog2F},
				new Integer[]{R.string.event_s03_q00405_dialog2G, R.string.event_s03_q00405_dialog2H, R.string.event_s03_q00405_dialog2I}
		);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String optionName) {
	}
}
