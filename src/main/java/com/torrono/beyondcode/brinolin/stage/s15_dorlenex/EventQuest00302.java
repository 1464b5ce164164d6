/*
 * Runs a short talk with the wandering messenger. Step 1 pauses its wandering and starts the talk,
 * step 2 shows one set of lines, and step 3 restores its facing, resumes wandering and ends the
 * event. The lines depend on whether quest 80 is active and on the effective time slot.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import game.GameContext;
import app.dorlenex.DorleNexStageSetup;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00302 extends EventAbstract {
	public EventQuest00302()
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
		ActorAbstract local_messenger = ((DorleNexStageSetup)GameContext.instance.stageAssets.mapLayer).tribesMessenger;
		// The quest is read again on every step, so the text reflects its state at the moment step
		// 2 runs.
		QuestStatus Q80 = EventParameter.instance.questStatusList.get(80);
		
		switch(id)
		{
		case 1:
			local_messenger.pauseWander();
			local_messenger.startTalk(new CallbackDispatcher(5, this, null));
			break;
			
		case 2:
			local_messenger.standWaiting(local_messenger.getTalkFacing());
			
			// Two arguments depend on quest 80 being active: 2A/2B versus 2C/2D, and 2G versus 2H.
			// One depends on the time slot, where NIGHT gives 2I and any other slot gives 2J.
			showRandomText(
				ActorType.TRIBES_MESSENGER,
				Q80.isQuestActive() ? new Integer[] { R.string.event_s15_q00302_dialog2A, R.string.event_s15_q00302_dialog2B } :
					new Integer[] { R.string.event_s15_q00302_dialog2C, R.string.event_s15_q00302_dialog2D },
				new Integer[] { R.string.event_s15_q00302_dialog2E, R.string.event_s15_q00302_dialog2F },
				Q80.isQuestActive() ? R.string.event_s15_q00302_dialog2G : R.string.event_s15_q00302_dialog2H,
				(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) ? R.string.event_s15_q00302_dialog2I : R.string.event_s15_q00302_dialog2J,
				R.string.event_s15_q00302_dialog2K
			);
			fadeOut(true);
			break;
		case 3:
			local_messenger.standFacing(local_messenger.getTalkFacing());
			// This resumes the wandering paused in step 1, so any talk that reaches step 3 undoes
			// the pause.
			local_messenger.resumeWander(true);
			finishEvent();
			break;
		}
	}
}
