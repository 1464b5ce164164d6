/*
 * Handles talking to one of the wandering desert soldiers. The soldier named by extraData stops
 * wandering and speaks lines chosen by quest progress, then resumes wandering, and the event ends.
 * soldier is set in step 1 and used by steps 2 and 3.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00422 extends EventAbstract {
	public final QuestStatus quest3Status = EventParameter.instance.questStatusList
			.get(3);

	public final QuestStatus quest97Status = EventParameter.instance.questStatusList
			.get(97);

	public ActorAbstract soldier;

	public EventQuest00422() {
		super(SceneType.STAGE);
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
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final void onStart(String requester) {}

	@Override
	public final void onEventRun(int callbackType, String extraData) {
		switch (callbackType) {
		case 1: {
			ZalnoBexQuestStage map = (ZalnoBexQuestStage) GameContext.instance.stageAssets.mapLayer;
			// extraData must be the soldier's index as a decimal string, and it must lie within
			// desertSoldierActors; Integer.parseInt throws NumberFormatException on non-numeric
			// text.
			this.soldier = map.desertSoldierActors[Integer
					.parseInt(extraData)];
			// Wandering is paused for the talk and resumed in step 3.
			this.soldier.pauseWander();
			this.soldier.startTalk(new CallbackDispatcher(
					5, this, null));
			break;
		}
		case 2: {
			this.soldier.standWaiting(soldier.getTalkFacing());

			// The checks run in order. Quest entry 97 at stage 1 gives three fixed lines.
			// Otherwise, quest 3 below stage 14 draws from one set of random pairs, and from stage
			// 14 on it draws from another set.
			if (quest97Status.getQuestStage() == 1)
				appendText(ActorType.DESERT_SOLDIER,
						R.string.event_s36_q00422_dialog2A,
						R.string.event_s36_q00422_dialog2B,
						R.string.event_s36_q00422_dialog2C);
			else if (quest3Status.getQuestStage() < 14)
				showRandomText(ActorType.DESERT_SOLDIER, new Integer[] {
						R.string.event_s36_q00422_dialog2D,
						R.string.event_s36_q00422_dialog2E }, new Integer[] {
						R.string.event_s36_q00422_dialog2F,
						R.string.event_s36_q00422_dialog2G }, new Integer[] {
						R.string.event_s36_q00422_dialog2H,
						R.string.event_s36_q00422_dialog2I });
			else
				showRandomText(ActorType.DESERT_SOLDIER, new Integer[] {
						R.string.event_s36_q00422_dialog2J,
						R.string.event_s36_q00422_dialog2K }, new Integer[] {
						R.string.event_s36_q00422_dialog2L,
						R.string.event_s36_q00422_dialog2M }, new Integer[] {
						R.string.event_s36_q00422_dialog2N,
						R.string.event_s36_q00422_dialog2O });

			fadeOut(true);
			break;
		}
		case 3: {
			this.soldier.standFacing(soldier.getTalkFacing());
			// Restarts the wandering paused in step 1 before finishEvent ends the talk.
			this.soldier.resumeWander(true);
			this.finishEvent();
			break;
		}
		}
	}
}
