/*
 * Shows one of four randomly chosen monologues for the player's own character. Step 1 queues the
 * lines for the pick and fades out, and step 2 finishes the event. The event runs by default and
 * asks for a transition. Unlike Event2102, no pick here depends on a game flag.
 */
package com.torrono.beyondcode.brinolin.stage.s21_brirevel;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event2103 extends EventAbstract {
	
	public Event2103() { super(SceneType.STAGE); }
	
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
			// Picks 0 to 3 each map to one fixed set of two or three lines. A value outside that
			// range queues nothing, but step 1 still fades out.
			int random = CommonUtils.randomInt(0, 3);
			
			switch (random) {
			case 0: appendText(ActorType.CHAR_SELF, R.string.event_s10_2103_dialog1A, R.string.event_s10_2103_dialog1B); break;
			case 1: appendText(ActorType.CHAR_SELF, R.string.event_s10_2103_dialog1C, R.string.event_s10_2103_dialog1D, R.string.event_s10_2103_dialog1E); break;
			case 2: appendText(ActorType.CHAR_SELF, R.string.event_s10_2103_dialog1F, R.string.event_s10_2103_dialog1G); break;
			case 3: appendText(ActorType.CHAR_SELF, R.string.event_s10_2103_dialog1H, R.string.event_s10_2103_dialog1I, R.string.event_s10_2103_dialog1J); break;
			}
			
			fadeOut(true);
			break;
				
		case 2:
			finishEvent();
			break;
		}
	}
}
