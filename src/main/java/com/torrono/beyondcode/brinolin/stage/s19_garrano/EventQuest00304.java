/*
 * Sets up an EventS04 on the map layer's woman actor, passing a true flag, a null argument and the
 * actor name resource. Its dialog follows one three-line array with three single line IDs, a
 * different argument shape from EventQuest00303.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.garrano.stage.GarraNoMainArea;

import game.GameContext;
public class EventQuest00304 extends EventS04 {

	public EventQuest00304() {
		// The map layer is cast to GarraNoMainArea as in EventQuest00303, so construction throws
		// under any other map layer.
		super(
				((GarraNoMainArea) GameContext.instance.stageAssets.mapLayer).woman,
				
				true,
				
				null,
				
				R.string.event_s19_q00304_actor,
				new Integer[]{R.string.event_s19_q00304_dialog2A, R.string.event_s19_q00304_dialog2B, R.string.event_s19_q00304_dialog2C},
				R.string.event_s19_q00304_dialog2D,
				R.string.event_s19_q00304_dialog2E,
				R.string.event_s19_q00304_dialog2F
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
	public final void onStart(String string) {
		//do nothing
	}

}
