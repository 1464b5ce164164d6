package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;
import app.stage.WalkingStage;

import app.event.util.EasingFunction;

import motion.MoveAction;
import motion.MovePath;

import app.stage.tavern.StageEventCallback;

/**
 * Event that walks the walker to the tavern exit and then moves to the inn stage.
 */
public class Event702A extends EventAbstract
{
	public Event702A()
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
		// Move to the inn stage.
		GameContext.instance.changeStage(StageType.INN, 1);
		return false;
	}

	@Override
	public final void onStart(final String gotoPrefix) { }

	@Override
	public final void onEventRun(final int step, final String gotoPrefix)
	{
		final WalkingStage walker = GameContext.instance.walkingStage;
		MovePath path;
		switch (step)
		{
			// Move the walker into position. Figure out which direction to move.
			case 1:
				// Same exact float check as the door event; any other x first takes a side step to
				// 188.
				if (walker.x != 188.0f)
				{
					// Turn the walker to face the correct direction.
					if (walker.x < 188.0f)
						walker.walkAndStop(Direction.RIGHT, true);
					else if (walker.x > 188.0f)
						walker.walkAndStop(Direction.LEFT, true);

					// Create a path.
					path = new MovePath(2);
					path.addPoint(walker.x, walker.y);
					path.addPoint(188.0f, walker.y);

					// Initialize and activate the walker action.
					walker.standStill();
					walker.startAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new StageEventCallback(
						this, 0), null, EasingFunction.getInstance()));
				}
				else
				{
					// Already in position; go to the next step.
					advanceEvent(null);
				}
				break;
				
			// Walk to the exit.
			case 2:
				// Create a scripted path to the exit.
				path = new MovePath(3);
				path.addPoint(walker.x, walker.y); 
				path.addPoint(walker.x, 180.0f); 
				path.addPoint(walker.x + 40.0f, 180.0f);

				// Initialize and activate the walker action.
				walker.startPath(path, new SceneActionHandler(this, 28));

				// Match the camera duration to the walk duration.
				final float avgDuration = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
				// Camera runs 0.01 longer than the walk so it does not stop before the walker
				// arrives.
				GameContext.instance.stageHud.fadeOutBlack(avgDuration + 0.01f);
				break;
				
			// Shutdown the event in this phase.
			case 3:
				finishEvent();
				break;
		}
	}
}
