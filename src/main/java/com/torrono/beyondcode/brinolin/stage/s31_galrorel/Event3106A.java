/*
 * Takes the player from the beach town toward the beach. Step 1 lines the player up vertically at
 * y 1660, step 2 walks them left to x 62 and step 3 ends the event; each MoveAction gets an
 * Event3106Callback with this event and index 0 or 1. needsTransition switches to the BEACH stage
 * at entry 0 and returns false.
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

import galrorel.Event3106Callback;

public class Event3106A extends EventAbstract
{
	/**
	 * Constructor
	 */
	public Event3106A()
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
		GameContext.instance.changeStage(StageType.BEACH, 0);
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
				float targetY = 1660f;
				// Exact float equality: only y 1660.0 goes directly to step 2, and the break
				// leaves the switch.
				if (stage.y == targetY)
				{
					advanceEvent(null);
					break;
				}
				
				// A y below the target turns the player down and a y above it turns them up; from
				// y 1700 the player faces up and the path runs 40 pixels to 1660.
				if (stage.y < targetY)
				{
					stage.walkAndStop(/*dir=*/Direction.DOWN, /*face=*/true);					
				}
				else if (stage.y > targetY)
				{
					stage.walkAndStop(/*dir=*/Direction.UP, /*face=*/true);					
				}
				
				//move player up or down to the exit row
				MovePath path = new MovePath(2);
				path.addPoint(stage.x, stage.y);
				path.addPoint(stage.x, targetY);
				stage.stopMoving();
				MoveAction mA = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event3106Callback(this, 0), null, EasingFunction.sineOut());
				stage.startAction(mA);
			}	break;
			case 2:
			{
				MovePath path = new MovePath(2);
				path.addPoint(stage.x, stage.y);
				path.addPoint(62f, stage.y);
				stage.walkAndStop(/*dir=*/Direction.LEFT, /*face=*/true);
				float speed = CommonUtils.walkSpeed;
				MoveAction mA = new MoveAction(CommonUtils.pathDuration(speed, path), path, new Event3106Callback(this, 1), null, EasingFunction.sineOut());
				stage.startAction(mA);
				
				// The HUD gets the same path and the same speed as the walk to x 62.
				EffectHelper.applyDistanceOffset(path, speed, 0.01f, GameContext.instance.stageHud);
			}	break;
			case 3:
			{
				finishEvent();
			}	break;
		}
	}

}
