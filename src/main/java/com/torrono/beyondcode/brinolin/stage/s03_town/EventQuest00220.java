/*
 * Plays a short three-step town scene in which each onEventRun call handles the step named by
 * eventCount. Step 1 shows two lines of the player's own dialogue, step 2 walks the player a
 * distance of 40, and step 3 ends the event. runEvent and needsTransition both return true with no
 * other work, and onStart is empty, so all behaviour lives in the eventCount switch.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00220 extends EventAbstract
{
	/***************************************************************************
	 * Constructor
	 **************************************************************************/
	
	public EventQuest00220()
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
		GameContext context = GameContext.instance;
		GridWalker s = context.walkingStage;
		
		// A count outside 1 to 3 matches no case and does nothing.
		switch(eventCount)
		{
			/** event start */
			case 1:
				appendText(ActorType.CHAR_SELF,
							R.string.event_s03_q00220_dialog1A,
							R.string.event_s03_q00220_dialog1B);
				
				fadeOut(true);
				break;
				
			/** walk a short distance */
			case 2:
				// This case does not call finishEvent itself. The handler built from this event
				// and 28 is handed to the walk, so step 3 has to come from a later onEventRun
				// call.
				s.walkDistance(40.f, new SceneActionHandler(this, 28));
				break;
			
			case 3:
				finishEvent();
				break;
		}
	}
}
