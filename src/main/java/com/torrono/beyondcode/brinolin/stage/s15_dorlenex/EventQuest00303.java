/*
 * Runs a talk with the shaman in three steps: start the talk, show lines chosen from quest 80,
 * then restore the shaman's facing and end the event. The shaman is read from the stage assets, so
 * the cast throws ClassCastException on a stage whose assets are not DorleNexStageAssets.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import app.dialog.QuestHelper;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00303 extends EventAbstract {	
	public EventQuest00303()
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
		GameContext local_gc = GameContext.instance;
		ActorAbstract local_shaman = ((DorleNexStageAssets)local_gc.stageAssets).shaman;
		QuestStatus Q80 = EventParameter.instance.questStatusList.get(80);
		
		switch(id)
		{
		case 1:
			local_shaman.startTalk(new CallbackDispatcher(5, this, null));
			break;
			
		case 2:
			// Below a talk progress of 5, the 2A to 2F set is shown whatever the quest stage is.
			// At 5 or more, the quest stage chooses between two sets.
			if(QuestHelper.getTalkProgress(local_shaman,Q80) >= 5)
			{
				// Stage 9 or lower gives the 2G to 2N set. Stage 10 and above gives the 2O to 2X
				// set, where the second argument also depends on quest 84.
				if(Q80.getQuestStage() <= 9)
				{
					showRandomText(
						ActorType.TRIBES_SHAMAN,
						new Integer[] { R.string.event_s15_q00303_dialog2G, R.string.event_s15_q00303_dialog2H },
						new Integer[] { R.string.event_s15_q00303_dialog2I, R.string.event_s15_q00303_dialog2J },
						new Integer[] { R.string.event_s15_q00303_dialog2K, R.string.event_s15_q00303_dialog2L },
						new Integer[] { R.string.event_s15_q00303_dialog2M, R.string.event_s15_q00303_dialog2N }
					);
				}
				else
				{
					showRandomText(
						ActorType.TRIBES_SHAMAN,
						new Integer[] { R.string.event_s15_q00303_dialog2O, R.string.event_s15_q00303_dialog2P },
						EventParameter.instance.questStatusList.get(84).isQuestCompleted() ? 
								new Integer[] { R.string.event_s15_q00303_dialog2Q, R.string.event_s15_q00303_dialog2R, R.string.event_s15_q00303_dialog2S } :
								new Integer[] { R.string.event_s15_q00303_dialog2T, R.string.event_s15_q00303_dialog2U },
						new Integer[] { R.string.event_s15_q00303_dialog2V, R.string.event_s15_q00303_dialog2W },
						R.string.event_s15_q00303_dialog2X
					);
				}
			}
			else
			{
				showRandomText(
					ActorType.TRIBES_SHAMAN,
					new Integer[] { R.string.event_s15_q00303_dialog2A, R.string.event_s15_q00303_dialog2B },
					R.string.event_s15_q00303_dialog2C,
					new Integer[] { R.string.event_s15_q00303_dialog2D, R.string.event_s15_q00303_dialog2E },
					R.string.event_s15_q00303_dialog2F
				);
			}
			// This runs after whichever branch was taken, so all three text choices end the same
			// way.
			fadeOut(true);
			break;
			
		case 3:
			local_shaman.standFacing(local_shaman.getTalkFacing());
			finishEvent();
			break;
		}
	}
}
