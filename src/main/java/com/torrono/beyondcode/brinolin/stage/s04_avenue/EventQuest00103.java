/*
 * Shows a two-line monologue chosen by the first quest's progress, then ends on the next step.
 * Progress up to 3 picks dialog1A and 1B. Anything higher, such as the 4 that EventQuest00102
 * sets, picks 1C and 1D.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00103 extends EventAbstract {

	public EventQuest00103() {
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
	public final void onStart(String options) {

	}

	@Override
	public final void onEventRun(int nextRun, String options) {
		// The dialog depends on the progress of the first quest
		if (EventParameter.instance.questStatusList.get(0).getProgress() <= 3) {
			if (nextRun == 1) {
				appendText(ActorType.CHAR_SELF,
					R.string.event_s04_q00103_dialog1A,
					R.string.event_s04_q00103_dialog1B);
				fadeOut(true);
			} else if (nextRun == 2) {
				finishEvent();
			}
		} else {
			if (nextRun == 1) {
				appendText(ActorType.CHAR_SELF,
					R.string.event_s04_q00103_dialog1C,
					R.string.event_s04_q00103_dialog1D);
				fadeOut(true);
			} else if (nextRun == 2) {
				finishEvent();
			}
		}
	}
}
