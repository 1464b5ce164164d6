/*
 * Reuses EventD06's event script and overrides only steps 4 and 5. Step 4 shows two lines and
 * fades out. Step 5 hides the quest indicator, clears QUEST002_FindLucasIntroduction and finishes,
 * while every other counter value runs EventD06's step.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventDQuest00201 extends EventD06 {

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final void onEventRun(final int counter, final String result) {
		switch (counter) {
			case 4:
				appendText(ActorType.CHAR_SELF, R.string.event_dq00201_dialog4A, R.string.event_dq00201_dialog4B);
				fadeOut(true);
				break;

			case 5:
				// The flag is cleared before finishEvent, so it is already false once the event is
				// over.
				DungeonScene.instance.uiRoot.questIndicator.setActive(false);
				QuestFlagManager.QuestFlagBooleanType.QUEST002_FindLucasIntroduction.setValue(false);
				
				finishEvent();
				break;
				
			default:
				super.onEventRun(counter, result);
				break;
		}
	}

}
