/*
 * Plays a one-step remark from the woman03 actor of the avenue town scene. State 1 draws a value
 * into choice, state 2 queues the dialog for that value, and state 3 turns the actor left and ends
 * the event.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import app.avenue.AvenueTownScene;
import app.dialog.QuestHelper;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

@SuppressWarnings({ "unused" })
public class EventQuest00204 extends EventAbstract
{
	// Drawn at state 1 and read at state 2; if state 2 ran without state 1, the default 0 would
	// select the first lines.
	public int
		choice;
	
	// (constructors/initializers/finalizers)
	
	public EventQuest00204()
	{
		super(SceneType.STAGE);
	}
	
	// (overridden methods)

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	// (non-static methods)
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	@Override
	public final void onStart(String _data)
	{
	}
	
	@Override
	public final void onEventRun(int _state, String _data)
	{
		final Integer
			actorSpeaker=R.string.event_s04_q00204_actor;
		
		final GameContext
			context=GameContext.instance;

		final AvenueTownScene
			townScene=(AvenueTownScene)context.stageAssets.mapLayer;
		
		final ActorAbstract
			woman03=townScene.woman03Actor;
		
		switch(_state)
		{
			case(1):
			{
				// Pick one of four lines; the first two skip the talk animation
				if((this.choice=CommonUtils.randomInt(0,3))<2)
					advanceEvent(null);
				else
					woman03.startTalk(new CallbackDispatcher(5,this,null));

				break;
			}

			case(2):
			{
				// Choices 2 and 3, the ones that started the talk animation, open with
				// QuestHelper.getActorText for woman03; choices 0 and 1 pass plain resource ids.
				switch(this.choice)
				{
					case(0):
					{
						appendText(actorSpeaker,R.string.event_s04_q00204_dialog2A,R.string.event_s04_q00204_dialog2B);						
						
						break;
					}
				
					case(3):
					{
						appendText(actorSpeaker,QuestHelper.getActorText(woman03,R.string.event_s04_q00204_dialog2F),R.string.event_s04_q00204_dialog2G);						
						
						break;
					}
				
					case(1):
					{
						appendText(actorSpeaker,R.string.event_s04_q00204_dialog2C);						
						
						break;
					}	
				
					case(2):
					{
						appendText(actorSpeaker,QuestHelper.getActorText(woman03,R.string.event_s04_q00204_dialog2D),R.string.event_s04_q00204_dialog2E);						
						
						break;
					}
				}		
					
				// The fade sits after the inner switch, so all four choices share fadeOut(true)
				// before state 3.
				fadeOut(true);
				
				break;
			}
			
			case(3):
			{
				// ending...
				woman03.standFacing(Direction.LEFT);
				finishEvent();
				
				return;
			}
		}
	}

}
