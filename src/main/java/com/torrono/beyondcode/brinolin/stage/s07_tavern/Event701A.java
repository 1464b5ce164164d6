package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;
import app.stage.WalkingStage;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import motion.MoveAction;
import motion.MovePath;

import entity.Entity;

import app.stage.tavern.TavernEventCallback;

/**
 * Tavern exit event: lines the walker up with the door, walks down and out, then moves to the town
 * stage.
 */
public class Event701A extends EventAbstract
{
	public Event701A()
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

	/**
	 * The stage change happens here rather than through the default transition, so this returns
	 * false.
	 */
	@Override
	public final boolean needsTransition()
	{
		// Move to the town stage.
		GameContext.instance.changeStage(StageType.TOWN, 9);
		return false;
	}

	@Override
	public final void onStart(final String gotoPrefix) { }

	@Override
	public final void onEventRun(final int step, final String gotoPrefix)
	{
		final TavernStageAssets stageAssets = (TavernStageAssets)GameContext.instance.stageAssets;
		final Entity candleGlowSprite = stageAssets.candleGlowSprite;
		final WalkingStage walker = GameContext.instance.walkingStage;
		switch (step)
		{
			// Open the door.
			case 1:
				CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
				candleGlowSprite.visible = true;

				// Move the walker into position. Figure out which direction to move.
				if (walker.x != 332.0f)
				{
					// Turn the walker to face the correct direction.
					if (walker.x < 332.0f)
						walker.walkAndStop(Direction.RIGHT, true);
					else if (walker.x > 332.0f)
						walker.walkAndStop(Direction.LEFT, true);

					// Create a path.
					final MovePath path = new MovePath(2);
					path.addPoint(walker.x, walker.y);
					path.addPoint(332.0f, walker.y);

					// Initialize and activate the walker action.
					walker.standStill();
					// The callback moves the event on when the walk ends; the direction turn above
					// happens before the path start point is read.
					walker.startAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new TavernEventCallback(this, 0), null, EasingFunction.getInstance()));
				}
				else
				{
					// Already in position; go to the next step.
					advanceEvent(null);
				}
				break;
				
			// Walk down.
			case 2:
				// Create a path.
				final MovePath path = new MovePath(2);
				path.addPoint(walker.x, walker.y);
				path.addPoint(walker.x, 678.0f);

				// Initialize and activate the walker action.
				walker.walkAndStop(Direction.DOWN, true);
				final float walkSpeed = CommonUtils.walkSpeed;
				walker.startAction(new MoveAction(CommonUtils.pathDuration(walkSpeed, path), path, new TavernEventCallback(this, 1), null, EasingFunction.getInstance()));

				// Shifts the camera along the same path and speed, with a 0.01 margin, so it
				// follows the walk down.
				EffectHelper.applyDistanceOffset(path, walkSpeed, 0.01f, GameContext.instance.stageHud);
				break;
				
			// Finish the event.
			case 3:
				finishEvent();
				break;
		}
	}
}
