/*
 * Sets up an EventS04 on the map layer's richMan actor, passing a false flag, a null argument, the
 * actor name resource and four two-line dialog groups. Apart from the class name, the true
 * transition flag and an empty onStart, all behaviour comes from EventS04.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.garrano.stage.GarraNoMainArea;

import game.GameContext;
public class EventQuest00303 extends EventS04 {

	public EventQuest00303() {
		// Needs GarraNoMainArea as the map layer, or the cast throws.
		super(
				((GarraNoMainArea) GameContext.instance.stageAssets.mapLayer).richMan,
				
				false,
				
				null,
				
				R.string.event_s19_q00303_actor,
				new Integer[]{R.string.event_s19_q00303_dialog1A, R.string.event_s19_q00303_dialog1B},
				new Integer[]{R.string.event_s19_q00303_dialog1C, R.string.event_s19_q00303_dialog1D},
				new Integer[]{R.string.event_s19_q00303_dialog1E, R.string.event_s19_q00303_dialog1F},
				new Integer[]{R.string.event_s19_q00303_dialog1G, R.string.event_s19_q00303_dialog1H}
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
