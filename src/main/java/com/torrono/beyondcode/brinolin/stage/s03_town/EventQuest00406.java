/*
 * Plays a short self dialog: the player faces down and says two lines, then the
 * QUEST004_IsCheckCrow flag is set and the event ends.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00406 extends EventAbstract {

	public EventQuest00406() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return false;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String optionName) {
	}

	@Override
	public final void onEventRun(int counter, String optionName) {
		// Typed as GridWalker here, while EventQuest00402 reads the same field as WalkingStage;
		// only setFacing is used.
		final GridWalker walkingStage = GameContext.instance.walkingStage;

		switch (counter) {
			case 1:
				walkingStage.setFacing(Direction.DOWN, true); // Face down.
				appendText(ActorType.CHAR_SELF, R.string.event_s03_q00406_dialog1A, R.string.event_s03_q00406_dialog1B);
				fadeOut(true);
				break;

			case 2: // Mark crow as checked.
				// The flag is written only at this last step, after the dialog and just before
				// finishEvent.
				QuestFlagManager.QuestFlagBooleanType.QUEST004_IsCheckCrow.setValue(true);
				finishEvent();
				break;
		}
	}
}
