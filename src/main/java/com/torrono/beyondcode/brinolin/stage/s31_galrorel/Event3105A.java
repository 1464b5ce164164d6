/*
 * Takes the player from the beach town toward the pier. Step 1 lines the player up at x 1834, step
 * 2 walks them to y 1848 and step 3 ends the event; each MoveAction gets an Event3105Callback with
 * this event and index 0 or 1. needsTransition switches to the PIER stage at entry 0 and returns
 * false, where the arrival events return true.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

import galrorel.Event3105Callback;

public class Event3105A extends EventAbstract
{
	/**
	 * Constructor
	 */
	public Event3105A()
	{
		super(SceneType.STAGE);
	}

	@Override public final String getClassName()
	{
		return getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		GameContext.instance.changeStage(StageType.PIER, 0);
		return false;
	}

	@Override public final void onStart(String name) {}
	@Override
	public final void onEventRun(int step, String name)
	{
		WalkingStage stage = GameContext.instance.walkingStage;
		switch (step)
		{
			case 1:
			{
				float targetX = 1834f;
					
				// Exact float equality: only a player already at 1834.0 skips straight to step 2,
				// and the break leaves the switch before any move is built.
				if (stage.x == targetX)
				{
					advanceEvent(null);
					break;
				}
				
				if (stage.x < targetX)
				{
					stage.walkAndStop(/*dir=*/Direction.RIGHT, /*face=*/true);					
				}
				else if (stage.x > targetX)
				{
					stage.walkAndStop(/*dir=*/Direction.LEFT, /*face=*/true);					
				}				
				
				MovePath path = new MovePath(2);
				path.addPoint(stage.x, stage.y);
				path.addPoint(targetX, stage.y);
				stage.stopMoving();
				// Duration scales with path length; for example from x 1900 the player turns left
				// and covers 66 pixels at the common walk speed.
				MoveAction mA = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event3105Callback(this, 0), null, EasingFunction.sineOut());
				stage.startAction(mA);
			}	break;
			case 2:
			{
				MovePath path = new MovePath(2);
				float targetX = stage.x;
				// 1834, 1848 is the point where Event3105B places the arriving player, so leaving
				// and arriving meet at the same spot.
				float targetY = 1848f;
				path.addPoint(stage.x, stage.y);
				path.addPoint(targetX, targetY);
				stage.walkAndStop(/*dir=*/Direction.DOWN, /*face=*/true);
				float speed = CommonUtils.walkSpeed;
				MoveAction mA = new MoveAction(CommonUtils.pathDuration(speed, path), path, new Event3105Callback(this, 1), null, EasingFunction.sineOut());
				stage.startAction(mA);
				
				EffectHelper.applyDistanceOffset(path, speed, 0.01f, GameContext.instance.stageHud);
			}	break;
			case 3:
			{
				finishEvent();
			}	break;
		}
	}

}
