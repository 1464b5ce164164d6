/*
 * Runs a conversation with the grandma actor that branches on which way the player faces. If the
 * player faces right, step 1 starts option A: the grandma starts talking, step 2 shows a random
 * multi-group dialogue and step 3 resets her. For any other facing, step 1 calls setCounterAndRun
 * with 5, the step where the player speaks first. Option B's step 4 starts a talk unless the
 * player faces up, in which case it calls advanceEvent. Each branch finishes the event itself,
 * option A in step 3 and option B in step 7.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.TownStageEvents;
import game.GameContext;
public class EventQuest00303 extends EventAbstract
{
	/***************************************************************************
	 * Constructor
	 **************************************************************************/
	
	public EventQuest00303()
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
		// The grandma is looked up from the map layer on each call, so that layer must be a
		// TownStageEvents.
		ActorAbstract grandma = ((TownStageEvents)context.stageAssets.mapLayer).grandma;
		
		switch(eventCount)
		{
			/** event start */
			case 1:
				// Only RIGHT selects option A. Any other facing, including null, takes the else
				// branch.
				if (s.facing == Direction.RIGHT)
				{
					grandma.startTalk(new CallbackDispatcher(5, this, null));
				}
                else
					setCounterAndRun(5, null);
				break;
				
			/** option A **/
			case 2:
				
				grandma.standWaiting(grandma.getTalkFacing());
                // The second group depends on quest entry 80. If it is started or completed, the
                // group is dialog2D and dialog2E; otherwise it is dialog2F alone. The first, third
                // and fourth groups are fixed.
                showRandomText(ActorType.GRANDMA,
								new Integer[]{
										R.string.event_s03_q00303_A_dialog2A,
										R.string.event_s03_q00303_A_dialog2B,
										R.string.event_s03_q00303_A_dialog2C,
								},
								(
										EventParameter.instance.questStatusList
														.get(80)
														.isStarted()
											||
												EventParameter.instance.questStatusList
														.get(80)
														.isCompleted())
									?
										new Integer[]{
												R.string.event_s03_q00303_A_dialog2D,
												R.string.event_s03_q00303_A_dialog2E
								}
								: 
									R.string.event_s03_q00303_A_dialog2F
								,
								new Integer[]{
										R.string.event_s03_q00303_A_dialog2G,
										R.string.event_s03_q00303_A_dialog2H
								},
								new Integer[]{
										R.string.event_s03_q00303_A_dialog2I,
										R.string.event_s03_q00303_A_dialog2J,
										R.string.event_s03_q00303_A_dialog2K
								});
                fadeOut(true);
				break;
				
			/** reset grandma */
			case 3:
				// Option A resets the grandma to her talk facing, while option B resets her to
				// LEFT in step 7.
				grandma.standFacing(grandma.getTalkFacing());
				finishEvent();
				break;
				
				
			/** option B */
			case 4:
				// Facing UP skips startTalk and calls advanceEvent with no callback.
				if (s.facing != Direction.UP)
					grandma.startTalk(new CallbackDispatcher(5, this, null));
                else
					advanceEvent(null);
				break;
				
			/** show yourself talking to grandma */
			case 5:
				// The action animation plays in whatever direction the player already faces, so
				// the player stays turned toward the grandma.
				s.playActionAnimation(s.facing);
				
				appendText(ActorType.CHAR_SELF,
								R.string.event_s03_q00303_B_dialog5);
				fadeOut(false);
				break;
				
			/** grandma speaks */
			case 6:
				// Re-applies the player's current facing after the action animation of step 5.
				s.setFacing(s.facing, true);
				grandma.standWaiting(Direction.LEFT);
				appendText(ActorType.GRANDMA,
								R.string.event_s03_q00303_B_dialog6);
				fadeOut(true);
				break;
				
			/** reset grandma */
			case 7:
				grandma.standFacing(Direction.LEFT);
				finishEvent();
				break;
		}
	}
}
