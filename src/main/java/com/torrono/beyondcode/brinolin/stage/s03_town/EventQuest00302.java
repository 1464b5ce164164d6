/*
 * Plays a three-step talk with the town's wanderer actor. Step 1 starts the wanderer's talk with a
 * dispatcher built from this event, step 2 turns the wanderer to its talk facing and shows one
 * silent message under a named speaker, and step 3 turns the wanderer right and finishes the
 * event.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.event.TownStageEvents;
import game.GameContext;
public class EventQuest00302 extends EventAbstract
{
	/***************************************************************************
	 * Constructor
	 **************************************************************************/
	
	public EventQuest00302()
	{
		super(SceneType.STAGE);
	}
	
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	

	/***************************************************************************
	 * Event Logic
	 **************************************************************************/
	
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
	
	
	@Override
	public final void onStart(String npcName)
	{
		// no implementation
	}
	
	
	@Override
	public final void onEventRun(int eventCount, String npcName)
	{
		// The wanderer is looked up from the map layer on every call. The cast therefore needs the
		// current layer to be a TownStageEvents, or it throws ClassCastException.
		ActorAbstract wanderer = ((TownStageEvents)GameContext.instance.stageAssets.mapLayer).wanderer;
		
		switch(eventCount)
		{
			/** event start */
			case 1:
				// This step only starts the talk and shows no text; the dialogue comes in step 2.
				wanderer.startTalk(new CallbackDispatcher(5, this, null));
				break;

			/** wanderer speaks */
			case 2:
				wanderer.standFacing(wanderer.getTalkFacing());
				
				appendText(
						R.string.event_s03_q00302_actor,
						R.string.event_message_silent);
				fadeOut(true);
				break;
				
			/** reset wanderer */
			case 3:
				// Turning the wanderer right before finishEvent leaves it facing the same way
				// after every run, whatever its talk facing was.
				wanderer.standFacing(Direction.RIGHT);
				finishEvent();
				break;
		}
	}
}
