/*
 * Plays a short monologue by the player character: step 1 queues three dialog lines and fades out,
 * and step 2 ends the event. It always runs, always asks for a transition and ignores the start
 * parameter.
 */
package com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event2602 extends EventAbstract {
	public Event2602() { super(SceneType.STAGE); }
	
	@Override public final String getClassName() { return getClass().getName(); }
	@Override public final boolean runEvent() { return true;  }
	@Override public final boolean needsTransition() { return true;}
	@Override public final void onStart(String parameter){}

	@Override
	public final void onEventRun(int counter, String parameter) {
		switch (counter) {
		case 1:
			// All three lines go to the same speaker, CHAR_SELF, in a single appendText call.
			this.appendText(ActorType.CHAR_SELF, 
					R.string.event_s26_2602_dialog1A,
					R.string.event_s26_2602_dialog1B,
					R.string.event_s26_2602_dialog1C
					);
			fadeOut(true);
			break;
		case 2:
			// Nothing else needs undoing here, because this event only adds dialog.
			this.finishEvent();
			break;
		}
	}
}
