/*
 * Move listener for a quest event: while moves run it turns the walking stage's facing at one step
 * picked by variant, and when all moves complete it stands the actor facing right and then
 * advances the event with null.
 */
package brinolin.store.handler;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s02_store.EventQuest00204;

import app.dispatch2.MoveListener;
import app.stage.WalkingStage;

/**
 * Move listener for quest event 00204; the variant selects which step turns the stage actor.
 */
public final class Quest00204Callback implements MoveListener
{	
	public final int variant;
	public final EventQuest00204 event;
	public final WalkingStage stage;
	public final ActorAbstract actor;
	
	public Quest00204Callback(EventQuest00204 event, WalkingStage stage, ActorAbstract actor, int variant)
	{
		this.variant = variant;
		this.event = event;
		this.stage = stage;
		this.actor = actor;
	}
	
	@Override
	public void onStart()
	{
		// Intentionally blank.
	}

	@Override
	public void onStep(int currentStep)
	{
		// Variant 0 turns the stage left at step 2; any other variant turns it up at step 1, and
		// every other step leaves the facing as it was.
		switch(variant)
		{
			case 0:
				if(currentStep == 2)
					stage.setFacing(Direction.LEFT, true);
				break;
			
			default:
				if(currentStep == 1)
					stage.setFacing(Direction.UP, true);
				break;
		}
	}

	@Override
	public void onComplete()
	{
		// Face right once all moves are done.
		actor.standFacing(Direction.RIGHT);
		
		event.advanceEvent(null);
	}
}
