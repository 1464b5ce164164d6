package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import app.event.GameUtils;

import motion.MovePath;

/**
 * Event that brings the walker in through the exit door at the top of the tavern.
 */
public class Event702B extends EventAbstract
{
	public Event702B()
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
	public final void onStart(final String gotoPrefix) { }

	@Override
	public final void onEventRun(final int step, final String gotoPrefix)
	{
		final GameContext game = GameContext.instance;
		final WalkingStage walker = game.walkingStage;
		final TavernStageAssets stageAssets = (TavernStageAssets)GameContext.instance.stageAssets;
		// Footsteps play on every step, including the final one, which stops them right after.
		stageAssets.footstepsSound.play();
		MovePath path;
		switch (step)
		{
			// Place the walker at the exit door and walk in.
			case 1:
				// Add a slight delay to the camera.
				game.stageHud.fadeOut(0.5f);

				// Place the walker at the exit door.
				final float x = 276.0f;
				final float y = 176.0f;
				walker.placeAtPixel(x, y, 3, 6);

				path = GameUtils.setFlagAndCreate(walker, true, 3);

				// Create a path.
				path.addPoint(walker.x, walker.y);
				// Path goes 80 left then 200 down, e.g. from (276, 176) to (196, 176) to (196,
				// 376).
				path.addPoint(walker.x - 80.0f, walker.y);
				path.addPoint(walker.x - 80.0f, walker.y + 200.0f);

				// Initialize and activate the walker action.
				walker.startPath(path, new SceneActionHandler(this, 28));
				break;

			// Finish the event.
			case 2:
				// Face the walker down.
				walker.setFacing(Direction.DOWN, true);
				((TavernStageAssets)GameContext.instance.stageAssets).footstepsSound.stop();
				finishEvent();
				break;
		}
	}
}
