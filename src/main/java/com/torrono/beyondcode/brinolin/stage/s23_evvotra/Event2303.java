/*
 * Shows one line spoken by the player character in step 1, and step 2 only ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s23_evvotra;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event2303 extends EventAbstract {

	public Event2303() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(String sceneName) {
	}

	@Override
	public final void onEventRun(int counter, String sceneName) {
		switch (counter) {
			
		case 1:
			// A single id here, where the neighbouring dialog events pass two or more.
			appendText(ActorType.CHAR_SELF, R.string.event_s23_2303_dialog1);
			fadeOut(true);
			break;
			
		case 2:
			finishEvent();
			break;
			
		}
	}
}
