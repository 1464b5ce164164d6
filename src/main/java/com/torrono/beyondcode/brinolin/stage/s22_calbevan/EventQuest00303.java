/*
 * Scripts a short talk with the man04 actor of the current CalbeVanNpcSetup stage. onEventRun acts
 * on runCount: step 1 starts the talk, step 2 picks one of four dialog sets, appends its two lines
 * and fades out, and step 3 turns the actor to its talk facing and finishes the event. Only the
 * first dialog set also depends on game state: the stage of quest status entry 85 and the
 * effective time slot.
 */
package com.torrono.beyondcode.brinolin.stage.s22_calbevan;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;

import app.calbevan.events.CalbeVanNpcSetup;

import game.GameContext;
public class EventQuest00303 extends EventAbstract {

	// ****************************************
	// CONSTRUCTOR
	// ****************************************

	public EventQuest00303()
	{
		super(SceneType.STAGE);
	}

	// ****************************************
	// METHODS
	// ****************************************

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	/**
	 * Returns true in every case, so this class adds no condition of its own for running the
	 * event.
	 */
	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	/**
	 * Left empty, so starting this event adds no setup here; all the work happens in onEventRun.
	 */
	@Override
	public final void onStart(String eventIdentifier)
	{
	}

	@Override
	public final void onEventRun(int runCount, String messageResult)
	{
		// Resolved once per call and used as the speaker for every appendText in step 2.
		Integer actorName = R.string.event_s22_q00303_actor;
		// The cast assumes the current stage setup is a CalbeVanNpcSetup; any other setup throws
		// ClassCastException.
		ActorAbstract npcActor = ((CalbeVanNpcSetup)GameContext.instance.stageAssets.mapLayer).man04Actor;
		
		switch(runCount)
		{
			case 1: // Start conversation with NPC.
				
				npcActor.startTalk(new CallbackDispatcher(5, this, null));
				
				break;
				
			case 2: // Show one of the dialog sets.
			{
				// Values outside 0 to 3 match no case below, so no text is appended but the fade
				// still runs.
				int dialogIndex = EffectHelper.refreshAndComputeIndex(npcActor, 0, 3);
				
				switch(dialogIndex)
				{
					case 0:
					{
						if (EventParameter.instance.questStatusList.get(85).getQuestStage() <= 4)
						{
							if (GeneralParameter.instance.getEffectiveTimeSlot() != TimeSlot.DAWN
								&&
								GeneralParameter.instance.getEffectiveTimeSlot() != TimeSlot.DAYTIME
							)
							{
								appendText(actorName,
									R.string.event_s22_q00303_dialog2C,
									R.string.event_s22_q00303_dialog2D
								);
							}
							else
							{
								appendText(actorName,
									R.string.event_s22_q00303_dialog2A,
									R.string.event_s22_q00303_dialog2B
								);
							}
						}
						else
						{
							appendText(actorName,
								R.string.event_s22_q00303_dialog2E,
								R.string.event_s22_q00303_dialog2F
							);
						}
						
						break;
					}
					
					case 1:
						
						appendText(actorName,
							R.string.event_s22_q00303_dialog2G,
							R.string.event_s22_q00303_dialog2H
						);
						
						break;
						
					case 2:
						
						appendText(actorName,
							R.string.event_s22_q00303_dialog2I,
							R.string.event_s22_q00303_dialog2J
						);
						
						break;
						
					case 3:
						
						appendText(actorName,
							R.string.event_s22_q00303_dialog2K,
							R.string.event_s22_q00303_dialog2L
						);
						
						break;
				}
				
				fadeOut(true);
				
				break;
			}
				
			case 3: // End event.
			
				// This step runs the same way whichever dialog set step 2 showed.
				npcActor.standFacing(npcActor.getTalkFacing());
				
				finishEvent();
				
				break;
		}
	}
}
