/*
 * Plays a random remark as TINKERD through the junkyard stage's secondActor, then sets that
 * actor's pose and finishes in step 2. It reads JunkyardStageAssets, so the junkyard stage assets
 * must be loaded when it runs.
 */
package com.torrono.beyondcode.brinolin.stage.s10_workshop;

import app.battle.effect.EffectHelper;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.JunkyardStageAssets;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00501 extends EventAbstract {

	public EventQuest00501() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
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
	public final void onStart(String pValue) {}

	@Override
	public final void onEventRun(int step, String pValue) {
		JunkyardStageAssets stage = (JunkyardStageAssets)GameContext.instance.stageAssets;
		ActorAbstract actor1 = stage.secondActor;
		switch(step) {
		case 1:
			actor1.standWaiting(actor1.getTalkFacing());
			// Three fixed groups are passed straight to showRandomText, so the pool does not
			// depend on quest progress or time.
			this.showRandomText(ActorType.TINKERD, new Integer[]{ R.string.event_s09_q00502_dialog2A, R.string.event_s09_q00502_dialog2B },
									               new Integer[]{ R.string.event_s09_q00502_dialog2C, R.string.event_s09_q00502_dialog2D, R.string.event_s09_q00502_dialog2E },
									               new Integer[]{ R.string.event_s09_q00502_dialog2F, R.string.event_s09_q00502_dialog2G });
			this.fadeOut(true);
			break;
		case 2:
			// Checked in order: once the QUEST003 flag is set, the actor faces right at any time.
			// Otherwise dusk turns it left and daytime refreshes it, and any other time slot
			// leaves its pose unchanged before finishEvent.
			if (QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetGASKETDone.getValue()) {
				actor1.playWalkAnimation(Direction.RIGHT, 0);
			} else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK) {
				actor1.playWalkAnimation(Direction.LEFT, 0);
			} else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
				EffectHelper.refreshAndSetFlag(actor1, true);
			}
			this.finishEvent();
			break;
		}
	}

}
