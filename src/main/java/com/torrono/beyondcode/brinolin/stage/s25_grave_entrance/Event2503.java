/*
 * Shows the hero's own thoughts in two dialog steps and then finishes, with no stage setup of its
 * own; EventQuest08802 extends it and replaces only step 2.
 */
package com.torrono.beyondcode.brinolin.stage.s25_grave_entrance;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event2503 extends EventAbstract {

	// ***** CORE METHODS *****
	
	public Event2503 () {
		
		super(SceneType.STAGE);
		
	}

	// ***** INHERITED METHODS *****
	
	@Override
	public String getClassName() {
		
		return getClass().getName();
		
	}
	
	@Override
	public final boolean runEvent() {
	
		return true;
		
	}
	
	@Override
	public boolean needsTransition() {

		return true;
	
	}
	
	@Override
	public final void onStart(String param) {
		
	}
	
	@Override
	public void onEventRun(int counter, String param) {
		
		switch (counter) {
			
			case 1:
				
				appendText(ActorType.CHAR_SELF, R.string.event_s25_2503_dialog1A, R.string.event_s25_2503_dialog1B);
				// false keeps the sequence in dialog because step 2 shows another line; step 2
				// passes true because step 3 then ends the event.
				fadeOut(false);
				break;
				
			case 2:

				appendText(ActorType.CHAR_SELF, R.string.event_s25_2503_dialog1C);
				fadeOut(true);
				break;
				
			case 3:
				
				finishEvent();
				break;
			
		}
		
	}

}
