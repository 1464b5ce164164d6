/*
 * Plays a two-step first-person narration whose three lines depend on quest 79. Step 1 appends the
 * lines and fades out, and step 2 finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00301 extends EventAbstract {

	public EventQuest00301() {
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
				// Lines A to C appear only while quest 79 is started and below progress 2. A quest
				// not yet started, or one at progress 2 or more, gets D to F. For example,
				// progress 1 gives A to C and progress 2 gives D to F.
				if (EventParameter.instance.questStatusList.get(79).isStarted() && EventParameter.instance.questStatusList.get(79).getProgress() < 2) {
					this.appendText(ActorType.CHAR_SELF, R.string.event_s07_q00301_dialog1A
						, R.string.event_s07_q00301_dialog1B
						, R.string.event_s07_q00301_dialog1C
					);
				}
				else {
					this.appendText(ActorType.CHAR_SELF, R.string.event_s07_q00301_dialog1D
						, R.string.event_s07_q00301_dialog1E
						, R.string.event_s07_q00301_dialog1F
					);
				}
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
