/*
 * Handles a two-step event at the tower entrance that branches on which way the player faces. Step
 * 1 either shows the player's own remark or, when facing up, plays the map's tutor sequence and
 * shows a line from the event_s66_q00504_actor speaker. Step 2 resets the tutor step in the
 * facing-up case and ends the event. The quest status at index 4 only changes which remark is
 * offered.
 */
package com.torrono.beyondcode.brinolin.stage.s66_tower_entrance;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.callbacks.TowerEntranceStage;

public class EventQuest00505 extends EventAbstract {

	/* Members */
	public final QuestStatus questStatus;

	/* Constructor */

	public EventQuest00505() {
		super(SceneType.STAGE);
		this.questStatus = EventParameter.instance.questStatusList.get(4);
	}

	/* Public Methods (EventAbstract) */

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		// Always runnable, unlike EventQuest00503, which waits for onStart.
		return true;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String mapId) {
		// (do nothing)
	}

	@Override
	public final void onEventRun(int step, String stepName) {
		final TowerEntranceStage mapData;
		final GridWalker gridWalker;
		final GameContext gameInstance;

		gameInstance = GameContext.instance;
		mapData = (TowerEntranceStage)gameInstance.stageAssets.mapLayer;
		gridWalker = gameInstance.walkingStage;

		switch (step) {
			case 1:
				// When not facing up, one of three choices is shown. The first is a single line
				// before stage 53 and a pair from stage 53 on, and the (Object) cast lets the
				// conditional yield either type.
				if (gridWalker.facing != Direction.UP) {
					this.showRandomText(ActorType.CHAR_SELF,
						this.questStatus.getQuestStage() < 53
							? (Object)R.string.event_s66_q00504_A_dialog2A
							: new Integer[] {R.string.event_s66_q00504_A_dialog2B, R.string.event_s66_q00504_A_dialog2C},
						new Integer[] {R.string.event_s66_q00504_A_dialog2D, R.string.event_s66_q00504_A_dialog2E},
						new Integer[] {R.string.event_s66_q00504_A_dialog2F, R.string.event_s66_q00504_A_dialog2G});
				} else {
					// This tutor sequence is the one that step 2 resets with tutor step 0.
					mapData.playTutorSequence();
					this.showRandomText(R.string.event_s66_q00504_actor,
						new Integer[] {R.string.event_s66_q00504_B_dialog2A, R.string.event_s66_q00504_B_dialog2B},
						R.string.event_s66_q00504_B_dialog2C,
						new Integer[] {R.string.event_s66_q00504_B_dialog2D, R.string.event_s66_q00504_B_dialog2E});
				}
				this.fadeOut(true);
				break;
			case 2:
				// The facing test is repeated rather than stored, so the reset relies on the
				// player's facing not changing between steps 1 and 2.
				if (gridWalker.facing == Direction.UP) {
					mapData.setTutorStep(0);
				}
				this.finishEvent();
				break;
		}
	}

}
