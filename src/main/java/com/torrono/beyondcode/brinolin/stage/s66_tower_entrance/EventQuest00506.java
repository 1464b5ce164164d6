/*
 * Extends Event6602A with a short player reaction used below quest stage 49 of the status at index
 * 4. Step 1 jumps to step 4, which shows one of three lines. Step 5 lunges the player 20 units
 * opposite the current facing, and step 6 ends the event. From stage 49 on, needsTransition
 * returns false, and step 1 and any unlisted step go to the parent.
 */
package com.torrono.beyondcode.brinolin.stage.s66_tower_entrance;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00506 extends Event6602A {

	/* Members */
	public final QuestStatus questStatus;

	/* Constructor */

	public EventQuest00506() {
		this.questStatus = EventParameter.instance.questStatusList.get(4);
	}

	/* Public Methods (EventAbstract) */

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean needsTransition() {
		final boolean isImmediateEvent;

		// Below stage 49, which EventQuest00503 sets at step 21, the event reports true. From 49
		// on, the parent is still called and false is returned.
		if (this.questStatus.getQuestStage() < 49) {
			isImmediateEvent = true;
		} else {
			// the parent's result is not used here
			super.needsTransition();
			isImmediateEvent = false;
		}

		return isImmediateEvent;
	}

	@Override
	public final void onEventRun(int step, String stepName) {
		final GridWalker gridWalker = GameContext.instance.walkingStage;

		switch (step) {
			case 1:
				if (this.questStatus.getQuestStage() < 49) {
					this.setCounterAndRun(4, null);
					break;
				}
				// (otherwise, fall-through to default handling.)
				super.onEventRun(step, stepName);
				break;
			// Steps 4 to 6 are handled here at any stage, so the parent never receives them.
			case 4:
				showRandomText(ActorType.CHAR_SELF, R.string.event_s66_q00506_dialog2A, R.string.event_s66_q00506_dialog2B, R.string.event_s66_q00506_dialog2C);
				fadeOut(true);
				break;
			case 5:
				gridWalker.lunge(gridWalker.facing.getOpposite(), 20.0f, new CallbackDispatcher(5, this, null));
				break;
			case 6:
				this.finishEvent();
				break;
			default:
				super.onEventRun(step, stepName);
				break;
		}
	}

}
