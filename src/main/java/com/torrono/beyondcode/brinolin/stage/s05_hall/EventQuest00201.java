/*
 * Runs a three-step talk with the wandering mayor. Step 1 pauses the wandering and starts the
 * talk, passing a CallbackDispatcher. Step 2 picks one of four topics from
 * EffectHelper.refreshAndComputeIndex and appends dialog that depends on the second quest's step.
 * Step 3 turns the mayor to his talk facing, resumes wandering and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s05_hall;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import app.hall.events.MayorQuest00201Stage;
import game.GameContext;
/**
 * FixedEvent on HallStage (Quest 00201):
 * Triggered when player talks to Mayor.
 */
public class EventQuest00201 extends EventAbstract {

	public EventQuest00201() {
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
	public final void onStart(final String parameters) {
		// Do nothing
	}

	@Override
	public final void onEventRun(final int step, final String param) {
		final GameContext context = GameContext.instance;
		final StageAssetAbstract stage = context.stageAssets;
		final MayorQuest00201Stage mayorStage = (MayorQuest00201Stage)stage.mapLayer;
		final ActorAbstract mayor = mayorStage.mayor;

		switch(step) {
		case 1:
			mayor.pauseWander();
			mayor.startTalk(new CallbackDispatcher(5, this, null));			
			break;
		case 2:
			// The 2J line is shared by topic 2 and by the last branch of topic 1.
			final Integer unknown = R.string.event_s05_q00201_dialog2J;
			// The arguments 0 and 3 match the four cases below. A value outside them appends no
			// text, but fadeOut still runs.
			int choice = EffectHelper.refreshAndComputeIndex(mayor, 0, 3);
			switch(choice) {
			case 0:
				// With quest index 1 before step 9 the mayor says 2A; at step 9 or later he says
				// 2B.
				if (EventParameter.instance.questStatusList.get(1).getStep() < 9) {
					appendText(ActorType.MAYOR, R.string.event_s05_q00201_dialog2A);
				}else{
					appendText(ActorType.MAYOR, R.string.event_s05_q00201_dialog2B);
				}
				break;
			case 1:
				// The quest step picks the lines. Up to 3 gives 2C and 2D, exactly 4 gives 2E and
				// 2F, and above 4 (for example step 7) gives 2G, 2H and 2I.
				if (EventParameter.instance.questStatusList.get(1).getStep() <= 3) {
					appendText(ActorType.MAYOR, R.string.event_s05_q00201_dialog2C, R.string.event_s05_q00201_dialog2D);
				} else if (EventParameter.instance.questStatusList.get(1).getStep() == 4) {
					appendText(ActorType.MAYOR, R.string.event_s05_q00201_dialog2E, R.string.event_s05_q00201_dialog2F);
				} else if (EventParameter.instance.questStatusList.get(1).getStep() > 4) {
					appendText(ActorType.MAYOR, R.string.event_s05_q00201_dialog2G, R.string.event_s05_q00201_dialog2H, R.string.event_s05_q00201_dialog2I);
				} else {
					appendText(ActorType.MAYOR, unknown);
				}
				break;
			case 2:
				appendText(ActorType.MAYOR, unknown);
				break;
			case 3:
				appendText(ActorType.MAYOR, R.string.event_s05_q00201_dialog2K, R.string.event_s05_q00201_dialog2L);
				break;
			}
			fadeOut(true);
			break;
		case 3:
			mayor.standFacing(mayor.getTalkFacing());
			mayor.resumeWander(true);
			finishEvent();
			break;
		}
	}	
}
