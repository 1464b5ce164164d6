/*
 * Plays a brief scene in which the player's character steps and speaks two lines as CHAR_SELF, and
 * then quest 91's stage is advanced before the event finishes. Steps 1 to 3 are expected in order.
 * Quest 91's stage is the value that EventQuest00406, 00407 and 00408 compare against 3 and 6 to
 * pick their dialog.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import app.event.ActorStepCallback;

public class EventQuest00411 extends EventAbstract
{
	//--------------------------------------------------

	public EventQuest00411()
	{
		super(SceneType.STAGE);
	}

	//--------------------------------------------------

	@Override
	public final void onStart(String arg)
	{
		
	}

	//--------------------------------------------------

	@Override
	public final void onEventRun(int step, String arg)
	{
		GameContext context = GameContext.instance;
		WalkingStage walker  = context.walkingStage;

		// Only steps 1 to 3 do anything, and other values match no case.
		switch (step)
		{
		//--------------------------------------------------
			
		case 1:
			// start the player's step action.
			
			this.runAction(new ActorStepCallback(14, this, walker));
			
			break;
			
		//--------------------------------------------------
			
		case 2:
			// dialog.
			
			this.appendText
			(
				ActorType.CHAR_SELF, 
				R.string.event_s31_q00411_dialog2A,
				R.string.event_s31_q00411_dialog2B
			);
			
			this.fadeOut(true);
			
			break;
			
		//--------------------------------------------------
		
		case 3:
			// advance quest status.
			
			EventParameter.instance.questStatusList.get(91).advanceStage(2);
			
			// advanceStage(2) is called before finishEvent, so the new quest 91 stage is in place
			// once the event ends.
			this.finishEvent();
			
			break;
		
		//--------------------------------------------------
		}
	}

	//--------------------------------------------------

	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	//--------------------------------------------------
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	//--------------------------------------------------
	
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	//--------------------------------------------------

}
