/*
 * Runs a three-step talk with the woman resident. Her lines depend on the time slot: one set at
 * dawn or daytime and another at dusk. Each step number picks one action, and each case passes
 * control on through startTalk with a callback on this event, fadeOut, or finishEvent. Step 1
 * pauses her wandering and step 3 turns her to her talk facing and resumes it, so every branch
 * must keep the two paired.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.dialog.QuestHelper;

import app.event.TownStageSetup;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

// 女（住民）
public class EventQuest00203 extends EventAbstract {

	public EventQuest00203() {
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
		final Integer ACTOR = R.string.event_s03_q00203_actor;
		final TownStageSetup STAGE_SETUP = (TownStageSetup) GameContext.instance.stageAssets.mapLayer;
		final ActorAbstract WOMAN01 = STAGE_SETUP.woman01;

		// The slot is read again on every step, so the branch is chosen per step. In any slot
		// other than dawn, daytime or dusk, no case runs and the step does nothing.
		if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
			switch (eventStep) {
				case 1:
					WOMAN01.pauseWander();
					WOMAN01.startTalk(new CallbackDispatcher(5, this, null));
					break;
				case 2:
					// Only the first text goes through QuestHelper.actorText with the woman. The
					// other string ids are passed as arrays and single values, in the shape
					// showRandomText takes them.
					showRandomText(ACTOR, QuestHelper.actorText(WOMAN01, R.string.event_s03_q00203_dialog2A),
							new Integer[]{R.string.event_s03_q00203_dialog2B, R.string.event_s03_q00203_dialog2C}, R.string.event_s03_q00203_dialog2D,
							new Integer[]{R.string.event_s03_q00203_dialog2E, R.string.event_s03_q00203_dialog2F},
							new Integer[]{R.string.event_s03_q00203_dialog2G, R.string.event_s03_q00203_dialog2H, R.string.event_s03_q00203_dialog2I});
					fadeOut(true);
					break;
				case 3:
					WOMAN01.standFacing(WOMAN01.getTalkFacing());
					WOMAN01.resumeWander(true);
					finishEvent();
					break;
			}
		} else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK) {
			switch (eventStep) {
				case 1:
					WOMAN01.pauseWander();
					WOMAN01.startTalk(new CallbackDispatcher(5, this, null));
					break;
				case 2:
					// The dusk set passes one array fewer than the dawn/daytime set in step 2
					// above, so the two calls do not share a fixed argument count.
					showRandomText(ACTOR, QuestHelper.actorText(WOMAN01, R.string.event_s03_q00203_dialog2J),
							new Integer[]{R.string.event_s03_q00203_dialog2L, R.string.event_s03_q00203_dialog2M}, R.string.event_s03_q00203_dialog2N,
							new Integer[]{R.string.event_s03_q00203_dialog2O, R.string.event_s03_q00203_dialog2P});
					fadeOut(true);
					break;
				case 3:
					WOMAN01.standFacing(WOMAN01.getTalkFacing());
					WOMAN01.resumeWander(true);
					finishEvent();
					break;
			}
		}
	}
}
