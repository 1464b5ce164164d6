/*
 * Plays one randomly chosen monologue for the player's own character and then ends. Step 1 queues
 * the lines for the pick and fades out, and step 2 finishes the event. The event runs by default
 * and asks for a transition. One of the picks also depends on whether the cave is unlocked.
 */
package com.torrono.beyondcode.brinolin.stage.s21_brirevel;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event2102 extends EventAbstract {

	public Event2102() {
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
	public final void onStart(final String PARAMETER) {
	}

	@Override
	public final void onEventRun(final int COUNTER, final String PARAMETER) {
		
		switch(COUNTER) {
		
		case 1:
			// The inner switch handles the values 0, 1 and 2. Any other value queues no text, but
			// step 1 still fades out.
			int random = CommonUtils.randomInt(0, 2);
			
			switch (random) {
			case 0:
				// With pick 0, a locked cave gives two lines and an unlocked cave gives three.
				if (EventParameter.instance.isCAVEUnlocked == false) {
					appendText(ActorType.CHAR_SELF, R.string.event_s10_2102_dialog1A, R.string.event_s10_2102_dialog1B);
				}
				else {
					appendText(ActorType.CHAR_SELF, R.string.event_s10_2102_dialog1C, R.string.event_s10_2102_dialog1D, R.string.event_s10_2102_dialog1E);
				}
				break;
			case 1: appendText(ActorType.CHAR_SELF, R.string.event_s10_2102_dialog1F, R.string.event_s10_2102_dialog1G, R.string.event_s10_2102_dialog1H); break;
			case 2: appendText(ActorType.CHAR_SELF, R.string.event_s10_2102_dialog1I, R.string.event_s10_2102_dialog1J); break;
			}
			
			fadeOut(true);
			break;
			
		case 2:
			finishEvent();
			break;
		}
	}
}
