/*
 * Shows a two-line CHAR_SELF dialog as a stage event. Id 1 queues the two 2403 string resources
 * and calls fadeOut(true), and id 2 finishes the event. Other ids do nothing, and data is unused.
 */
package com.torrono.beyondcode.brinolin.stage.s24_hideout;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event2403 extends EventAbstract {

	/***************************************************************************
	 Constructor
	 ***************************************************************************/

	public Event2403() {
		super(SceneType.STAGE);
	}


	/***************************************************************************
	 EventAbstract methods
	 ***************************************************************************/

	@Override public final String getClassName() {
		return this.getClass().getName();
	}

	/**
	 * Returns true with no condition, unlike EventQuest00301, whose runEvent checks a quest flag.
	 */
	@Override public final boolean runEvent() {
		return true;
	}

	@Override public final boolean needsTransition() {
		return true;
	}

	@Override public final void onStart(String data) {

	}

	/**
	 * Step 1 never calls finishEvent itself, so the event ends only when this is called again with
	 * id 2.
	 */
	@Override public final void onEventRun(int id, String data) {
		switch (id) {
			case 1:
				// Display the character's dialog
				appendText(ActorType.CHAR_SELF, R.string.event_s24_2403_dialog1A, R.string.event_s24_2403_dialog1B);

				fadeOut(true);

				break;


			case 2:
				// Finish the event
				finishEvent();
				break;
		}
	}
}
