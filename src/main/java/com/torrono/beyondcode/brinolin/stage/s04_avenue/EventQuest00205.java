/*
 * Scripts a short talk with the Torri actor of the avenue town scene. Torri speaks, a CHAR_SELF
 * line answers, then Torri faces down while the walking stage walks a set distance. Each call of
 * onEventRun runs the one step chosen by _state, and state 5 ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import app.avenue.AvenueTownScene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

@SuppressWarnings({ "unused" })
public class EventQuest00205 extends EventAbstract
{
	// (constructors/initializers/finalizers)
	
	public EventQuest00205()
	{
		super(SceneType.STAGE);
	}

	// (overridden methods)
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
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
		final GameContext
			context=GameContext.instance;
		
		// The walking stage is held through its GridWalker type, which supplies the facing,
		// playActionAnimation and walkDistance used below.
		final GridWalker
			walker=context.walkingStage;
		
		final AvenueTownScene
			townScene=(AvenueTownScene)context.stageAssets.mapLayer;

		final ActorAbstract
			torri=townScene.torriActor;
		
		switch(_state)
		{
			case(1):
			{
				// Talk with Torri
				torri.startTalk(new CallbackDispatcher(5,this,null));							
				
				return;
			}
			
			case(2):
			{
				torri.standWaiting(torri.getTalkFacing());
				appendText(ActorType.TORRI,R.string.event_s04_q00205_dialog2A,R.string.event_s04_q00205_dialog2B);
						
				// Torri's lines end with fadeOut(false), while the CHAR_SELF reply at state 3 ends
				// with fadeOut(true).
				fadeOut(false);
				
				break;
			}
			
			case(3):
			{
				torri.standFacing(torri.getTalkFacing());
				walker.playActionAnimation(walker.facing);
				appendText(ActorType.CHAR_SELF,R.string.event_s04_q00205_dialog3);
				
				fadeOut(true);
				
				break;				
			}
			
			case(4):
			{
				torri.standFacing(Direction.DOWN);
				// Walks 20 units and hands the walk a SceneActionHandler for this event rather
				// than the CallbackDispatcher used by the talk step. State 5 then only calls
				// finishEvent.
				walker.walkDistance(20.0F,new SceneActionHandler(this,28));
				
				return;
			}
			
			case(5):
			{
				finishEvent();
				
				return;
			}
		}
	}
}
