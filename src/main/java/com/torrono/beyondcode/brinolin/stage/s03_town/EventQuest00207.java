/*
 * Runs a three-step talk with the elderly male resident. In step 1 he starts talking, unless the
 * player faces right, in which case the event advances without startTalk. Step 2 shows his lines
 * through showRandomText with the speaker wrapped by QuestHelper.actorText. Step 3 turns him left
 * before finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.dialog.QuestHelper;

import app.event.TownStageSetup;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

// 老人男（住民）Quest002
public class EventQuest00207 extends EventAbstract {

	public EventQuest00207() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() { return getClass().getName(); }

	@Override
	public final boolean runEvent() { return true; }

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String eventParam) {
	}

	@Override
	public final void onEventRun(int eventStep, String eventParam) {
		// アクター
		final TownStageSetup STAGE_SETUP = (TownStageSetup) GameContext.instance.stageAssets.mapLayer;
		final ActorAbstract ELDERMAN01 = STAGE_SETUP.elderMan01;

		// マップ
		GridWalker mapCtrl = GameContext.instance.walkingStage;

		switch(eventStep) {
			case 1:
				// When the player already faces right, advanceEvent(null) moves on without the
				// startTalk call or its callback.
				if(mapCtrl.facing == Direction.RIGHT) {
					advanceEvent(null);
				} else {
					ELDERMAN01.startTalk(new CallbackDispatcher(5, this, null));
				}
				break;
			case 2:
				showRandomText(QuestHelper.actorText(ELDERMAN01, R.string.event_s03_q00207_actor), new Integer[]{R.string.event_s03_q00207_dialog2A, R.string.event_s03_q00207_dialog2B}, R.string.event_s03_q00207_dialog2C,
						new Integer[]{R.string.event_s03_q00207_dialog2D, R.string.event_s03_q00207_dialog2E}, new Integer[]{R.string.event_s03_q00207_dialog2F, R.string.event_s03_q00207_dialog2G, R.string.event_s03_q00207_dialog2H},
						new Integer[]{R.string.event_s03_q00207_dialog2I, R.string.event_s03_q00207_dialog2J});
				fadeOut(true);
				break;
			case 3:
				// He is turned to a fixed left direction, not his talk facing. This event never
				// pauses or resumes his wandering.
				ELDERMAN01.standFacing(Direction.LEFT);
				finishEvent();
				break;
		}
	}
}
