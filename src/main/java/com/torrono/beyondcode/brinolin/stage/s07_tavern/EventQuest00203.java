/*
 * Plays a short first-person narration. Step 1 appends three lines spoken as the player character
 * and calls fadeOut, and step 2 ends the event. No stage actor is used, so unlike the other tavern
 * talks here it does not cast the map layer.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00203 extends EventAbstract {

	public EventQuest00203() {
		super(SceneType.STAGE);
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
	public final void onStart(String args) {
	}

	@Override
	public final void onEventRun(int step, String args) {
		switch (step) {
			case 1: {
				this.appendText(ActorType.CHAR_SELF, R.string.event_s07_q00203_dialog1A
					, R.string.event_s07_q00203_dialog1B
					, R.string.event_s07_q00203_dialog1C
				);
				this.fadeOut(true);
				break;
			}
			case 2: {
				this.finishEvent();
				break;
			}
		}
	}

}
