/*
 * Moves the walker to x 2688 on the mine entrance stage, turns it up and shows two of its own
 * lines, then finishes at step 3. Step 1 registers a horizontal MoveAction with an EventCallback,
 * or advances at once when the walker already stands at 2688.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import app.dialog.EventCallback;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

public class Event6104 extends EventAbstract
{
	public Event6104()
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
	public final void onStart(final String comment) {}

	@Override
	public final void onEventRun(final int ID, final String comment)
	{
		final WalkingStage walkingActor = GameContext.instance.walkingStage;
		switch (ID)
		{
			case 1:
			{
				// This is an exact float comparison. At x 2600 the walker faces RIGHT and covers
				// 88 pixels; at 2700 it faces LEFT for 12.
				if (walkingActor.x != 2688)
				{
					if (walkingActor.x < 2688)
					{
						walkingActor.walkAndStop(Direction.RIGHT, true);
					}
					else if (walkingActor.x > 2688)
					{
						walkingActor.walkAndStop(Direction.LEFT, true);
					}
					
					final float speed = CommonUtils.walkSpeed;
					final MovePath path = new MovePath(2);
					path.addPoint(walkingActor.x, walkingActor.y);
					path.addPoint(2688, walkingActor.y);

					// stopWalking comes after the facing change and before the MoveAction moves
					// the walker.
					walkingActor.stopWalking();
					walkingActor.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(speed, path), path, new EventCallback(this, 5), null, EasingFunction.sineOut()));
				}
				else
				{
					this.advanceEvent(null);
				}
				break;
			}
			case 2:
			{
				// The walker turns up only after the horizontal move, so the dialogue starts with
				// it facing up.
				walkingActor.setFacing(Direction.UP, true);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s61_6104_dialog2A, R.string.event_s61_6104_dialog2B);
				this.fadeOut(true);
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
