/*
 * Replaces step 2 of Event2503's thought dialog with a line chosen by quest 88's progress. While
 * that quest is at stage 0, it also registers a trigger hotspot that starts EventQuest08803.
 */
package com.torrono.beyondcode.brinolin.stage.s25_grave_entrance;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.crunchybit.alchemica.R;

import app.hotspot.HotSpot;

import game.GameContext;
public class EventQuest08802 extends Event2503 {

	// ***** INHERITED METHODS *****

	@Override
	public final String getClassName() {

		return getClass().getName();

	}

	@Override
	public final boolean needsTransition() {

		// Add a trigger for catching the next one
		if (EventParameter.instance.questStatusList.get(88).getStage() == 0)
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.DOWN }, 0.0F, 494.0F, 800.0F, 20.0F, EventQuest08803.class.getName()));

		return true;

	}

	@Override
	public final void onEventRun(int counter, String param) {

		switch (counter) {

			case 2:

				// Quest started with stage 3 or above gives the parent's dialog1C line. Any other
				// state, for example stage 2 or a quest not yet started, gives q08802_dialog3.
				appendText(ActorType.CHAR_SELF, (EventParameter.instance.questStatusList.get(88).isStarted() && EventParameter.instance.questStatusList.get(88).getStage() >= 3) ? R.string.event_s25_2503_dialog1C : R.string.event_s25_q08802_dialog3);
				fadeOut(true);
				break;

			// Everything else runs the parent's sequence
			default:

				super.onEventRun(counter, param);
				break;

		}

	}

}
