/*
 * Scripts a short walk-out on the mine entrance stage. onEventRun takes step IDs 1 to 3: it first
 * lines the walker up horizontally at x 2884, then moves it straight down to y 1356, then ends the
 * event. Each movement step gives the walker a MoveAction with an EventCallback, and a step that
 * needs no movement advances at once.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import mineentrance.EventCallback;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

public class Event6101A extends EventAbstract
{
	public Event6101A()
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
		// Asking whether a transition is needed also switches the game to the CITADEL stage,
		// passing 5, and then reports false; each call repeats the stage change.
		GameContext.instance.changeStage(StageType.CITADEL, 5);
		return false;
	}

	@Override
	public final void onStart(final String comment) {}

	@Override
	public final void onEventRun(final int ID, final String comment)
	{
		final WalkingStage walkingActor = GameContext.instance.walkingStage;
		switch (ID)
		{
			case 1:
			{
				// This is an exact float comparison, so only a walker already at 2884 skips the
				// walk. At x 3000 it faces LEFT and travels 116 pixels; at 2800 it faces RIGHT for
				// 84.
				if (walkingActor.x != 2884)
				{
					if (walkingActor.x < 2884)
					{
						walkingActor.walkAndStop(Direction.RIGHT, true);
					}
					else if (walkingActor.x > 2884)
					{
						walkingActor.walkAndStop(Direction.LEFT, true);
					}
					
					final float speed = CommonUtils.walkSpeed;
					final MovePath path = new MovePath(2);
					path.addPoint(walkingActor.x, walkingActor.y);
					path.addPoint(2884, walkingActor.y);

					// The facing is set before walking is stopped, so the walker keeps the new
					// direction while the MoveAction moves it.
					walkingActor.stopWalking();
					walkingActor.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(speed, path), path, new EventCallback(this, 0), null, EasingFunction.sineOut()));
				}
				else
				{
					// The walker is already aligned, so no MoveAction is registered and the
					// sequence goes straight on.
					this.advanceEvent(null);
				}
				break;
			}
			case 2:
			{
				final float speed = CommonUtils.walkSpeed;
				final MovePath path = new MovePath(2);
				path.addPoint(walkingActor.x, walkingActor.y);
				path.addPoint(walkingActor.x, 1356);

				walkingActor.walkAndStop(Direction.DOWN, true);

				walkingActor.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(speed, path), path, new EventCallback(this, 1), null, EasingFunction.sineOut()));
				// The HUD effect gets the same path and speed as the MoveAction registered above.
				EffectHelper.applyDistanceOffset(path, speed, 0.01F, GameContext.instance.stageHud);
				break;
			}
			case 3:
			{
				this.finishEvent();
				break;
			}
		}
	}
}
