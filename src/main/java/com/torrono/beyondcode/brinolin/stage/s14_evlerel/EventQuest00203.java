/*
 * Has the steward step left, speak and step back: step 1 faces it left and plays its bubble, steps
 * 2 and 4 move it 20 pixels left and then right with a SceneActionHandler on this event, step 3
 * picks its lines from the quest stage, and step 5 turns both figures down and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import motion.MovePath;

public class EventQuest00203
extends EventAbstract
{
	public EventQuest00203()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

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
	public final void onStart(final String pData)
	{
		return;
	}

	@Override
	public final void onEventRun(final int step, final String pData)
	{
		final GameContext context = GameContext.instance;
		// The walking stage is held as a GridWalker here; only setFacing is called on it.
		GridWalker walker = context.walkingStage;
		ActorAbstract steward = ((EvleRelStageAssets)context.stageAssets).stewardActor;
		MovePath path;

		switch (step)
		{
			case 1:
				steward.standFacing(Direction.LEFT);
				steward.actionBubble.playThen(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				walker.setFacing(Direction.RIGHT, true);
				path = new MovePath(2);
				path.addPoint(steward.x, steward.y);
				path.addPoint(steward.x - 20, steward.y);
				steward.followPath(path, new SceneActionHandler(this, 28));
				break;
			case 3:
				steward.standWaiting(Direction.LEFT);
				if (EventParameter.instance.questStatusList.get(1).getQuestStage() <= 10) {
					this.appendText(ActorType.STEWARD, R.string.event_s14_q00203_dialog3A, R.string.event_s14_q00203_dialog3B);
				} else {
					this.appendText(ActorType.STEWARD, R.string.event_s14_q00203_dialog3C);
				}
				this.fadeOut(true);
				break;
			case 4:
				walker.setFacing(Direction.RIGHT, true);
				// Starts from the steward's current spot, so it undoes step 2's 20-pixel move only
				// if that path ended at its last point.
				path = new MovePath(2);
				path.addPoint(steward.x, steward.y);
				path.addPoint(steward.x + 20, steward.y);
				steward.followPath(path, new SceneActionHandler(this, 28));
				break;
			case 5:
				steward.standFacing(Direction.DOWN);
				walker.setFacing(Direction.DOWN, true);
				this.finishEvent();
				break;
		} //end switch
		return;
	}
}
