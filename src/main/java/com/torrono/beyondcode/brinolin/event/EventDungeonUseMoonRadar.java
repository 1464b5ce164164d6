/*
 * Runs a two-step dungeon event for the moon radar. Step 1 shows one player line and fades out
 * with true. Step 2 finishes the event. Unlike EventD09, runEvent returns true, and onStart does
 * nothing.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventDungeonUseMoonRadar extends EventAbstract {

	public EventDungeonUseMoonRadar() {
		super(SceneType.DUNGEON);
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(final String dialogKey) {
		
	}

	@Override
	public final void onEventRun(final int counter, final String result) {
		switch (counter) {
			// Counter values other than 1 and 2 are ignored.
			case 1:
				appendText(ActorType.CHAR_SELF, R.string.event_dungeon_use_moon_radar_dialog1);
				fadeOut(true);
				break;

			case 2:
				finishEvent();
				break;
		}
	}

}
