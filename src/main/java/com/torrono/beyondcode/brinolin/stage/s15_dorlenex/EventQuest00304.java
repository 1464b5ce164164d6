/*
 * Runs a talk with Lucas in three steps: start the talk, pick lines from the index that
 * EffectHelper.refreshAndComputeIndex returns for Lucas, then restore his facing and end the
 * event. Only index 0 looks at quest 80's stage.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.dorlenex.DorleNexStageSetup;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00304 extends EventAbstract {
	public EventQuest00304()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition() {return true;}
	@Override
	public final void onStart(String name) {}
	
	@Override
	public final boolean runEvent() {return true;}
	
	@Override
	public final void onEventRun(int id, String name) {
		
		ActorAbstract local_lucas = ((DorleNexStageSetup)GameContext.instance.stageAssets.mapLayer).lucas;
		
		switch(id)
		{
		case 1:
			local_lucas.startTalk(new CallbackDispatcher(5, this, null));
			break;
		case 2:
			// The switch covers 0 to 3 with no default. Any other value appends no text, yet
			// fadeOut below still runs.
			switch(EffectHelper.refreshAndComputeIndex(local_lucas,0,3))
			{
			case 0:
				// Quest 80's stage picks the line. Below 4 gives 2A and 2B, exactly 4 gives 2C,
				// exactly 5 gives 2D, and 6 or more gives 2E and 2F, the same pair as index 1. For
				// example, stage 3 shows 2A then 2B.
				if(EventParameter.instance.questStatusList.get(80).getQuestStage() < 4)
				{
					appendText(
						ActorType.LUCAS,
						R.string.event_s15_q00304_dialog2A,
						R.string.event_s15_q00304_dialog2B
					);
				}
				else if(EventParameter.instance.questStatusList.get(80).getQuestStage() == 4)
				{
					appendText(
							ActorType.LUCAS,
							R.string.event_s15_q00304_dialog2C
					);
				}
				else if(EventParameter.instance.questStatusList.get(80).getQuestStage() == 5)
				{
					appendText(
							ActorType.LUCAS,
							R.string.event_s15_q00304_dialog2D
					);
				}
				else
				{
					appendText(
						ActorType.LUCAS,
						R.string.event_s15_q00304_dialog2E,
						R.string.event_s15_q00304_dialog2F
					);
				}
				break;
			case 1:
				appendText(
					ActorType.LUCAS,
					R.string.event_s15_q00304_dialog2E,
					R.string.event_s15_q00304_dialog2F
				);
				break;
			case 2:
				appendText(
					ActorType.LUCAS,
					R.string.event_s15_q00304_dialog2G
				);
				break;
			case 3:
				appendText(
					ActorType.LUCAS,
					R.string.event_s15_q00304_dialog2H
				);
				break;
			}
			fadeOut(true);
			break;
		case 3:
			// Lucas is turned back to his talk facing before the event ends.
			local_lucas.standFacing(local_lucas.getTalkFacing());
			finishEvent();
			break;
		}
	}
}
