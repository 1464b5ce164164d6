/*
 * Places the walker on the mine entrance stage and plays a short entrance. Step 1 scales the HUD,
 * puts the walker on a fixed tile facing down, pauses it and walks it 100 pixels up. Step 2
 * refreshes the tile position, turns the walker up and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import app.dialog.EventCallback;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.util.EasingFunction;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

public class Event6101B extends EventAbstract
{
	public Event6101B()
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
		final GameContext gameContext = GameContext.instance;
		final WalkingStage walkingStage = gameContext.walkingStage;
		switch (ID)
		{
			case 1:
			{
				gameContext.stageHud.setScale(0.5F);
				
				// Placement must come first, because the path below starts from the coordinates
				// this call sets.
				walkingStage.placeAtTile(2884, 1336, 19, 4, Direction.DOWN);
				walkingStage.setPaused(true);
				walkingStage.walkAndStop(Direction.UP, true);
				final MovePath path = new MovePath(2);
				path.addPoint(walkingStage.x, walkingStage.y);
				// Moving up lowers y, so the end point is 100 pixels above the placed position.
				path.addPoint(walkingStage.x, walkingStage.y - 100);
				
				walkingStage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new EventCallback(this, 4), null, EasingFunction.sineOut()));
				break;
			}
			case 2:
			{
				// The MoveAction changed the pixel position, so the tile position is brought in
				// line before the event ends.
				walkingStage.updateTilePosition();
				gameContext.walkingStage.setFacing(Direction.UP, true);
				this.finishEvent();
				break;
			}
		}
	}
}
