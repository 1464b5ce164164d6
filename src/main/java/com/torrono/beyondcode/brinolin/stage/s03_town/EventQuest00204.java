/*
 * Runs the talk with the second male resident, split by time slot into a dawn flow and a dusk flow
 * of three steps each. At dawn he is neither paused nor resumed from wandering, and this code
 * picks his line with CommonUtils.randomInt. At dusk his wandering is paused in step 1 and resumed
 * in step 3, and the lines go through showRandomText. Both flows end with him facing up before
 * finishEvent, and in any other time slot no step runs.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.dialog.QuestHelper;

import app.event.TownStageSetup;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

// 男２（住民）
public class EventQuest00204 extends EventAbstract {

	public EventQuest00204() {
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
		final Integer ACTOR = R.string.event_s03_q00204_actor;
		final TownStageSetup STAGE_SETUP = (TownStageSetup) GameContext.instance.stageAssets.mapLayer;
		final ActorAbstract MAN02 = STAGE_SETUP.man02;

		if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN) {
			switch (eventStep) {
				case 1:
					MAN02.startTalk(new CallbackDispatcher(5, this, null));
					break;
				case 2:
					// ランダムにメッセージを選んでテキスト表示
					switch (CommonUtils.randomInt(0, 2)) {
						case 0:
							appendText(ACTOR, R.string.event_s03_q00204_dialog2A);
							break;
						case 1:
							appendText(ACTOR, QuestHelper.actorText(MAN02, R.string.event_s03_q00204_dialog2B));
							break;
						case 2:
							appendText(ACTOR, R.string.event_s03_q00204_dialog2C);
							break;
					}
					fadeOut(true);
					break;
				case 3:
					// He is turned to a fixed up direction, not to his talk facing. No
					// resumeWander follows because the dawn flow never paused him.
					MAN02.standFacing(Direction.UP);
					finishEvent();
					break;
			}
		} else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK) {
			switch (eventStep) {
				case 1:
					MAN02.pauseWander();
					MAN02.startTalk(new CallbackDispatcher(5, this, null));
					break;
				case 2:
					// As at dawn, only the opening line is wrapped by actorText with him. The
					// other ids go in as three arrays after it.
					showRandomText(ACTOR, QuestHelper.actorText(MAN02, R.string.event_s03_q00204_dialog2D), new Integer[]{R.string.event_s03_q00204_dialog2E, R.string.event_s03_q00204_dialog2F},
							new Integer[]{R.string.event_s03_q00204_dialog2G, R.string.event_s03_q00204_dialog2H}, new Integer[]{R.string.event_s03_q00204_dialog2I, R.string.event_s03_q00204_dialog2J});
					fadeOut(true);
					break;
				case 3:
					MAN02.standFacing(Direction.UP);
					MAN02.resumeWander(true);
					finishEvent();
					break;
			}
		}
	}
}
