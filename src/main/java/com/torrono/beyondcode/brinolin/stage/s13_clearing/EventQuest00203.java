/*
 * Shows three lines from the CHAR_SELF speaker and then ends: step 1 shows the text and step 2
 * calls finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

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
		return getClass().getName();
	}
	
	/**
	 * Returns true, unlike the two clearing events. The tree hot spot added by EventQuest00202
	 * names this class.
	 */
	@Override
	public final boolean runEvent() {return true;}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String parameter) {
	}

	@Override
	public final void onEventRun(int currentEvent, String branch) {
		
		switch (currentEvent) {
			case 1:
				appendText(ActorType.CHAR_SELF, 
						R.string.event_s13_q00203_dialog1A, R.string.event_s13_q00203_dialog1B, R.string.event_s13_q00203_dialog1C);
				fadeOut(true);
				break;
			case 2:
				finishEvent();
				break;
		}
	}

}
