package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import app.event.util.EasingFunction;

import app.event.GameUtils;
import app.event.StageEventHandler;

import motion.MoveAction;
import motion.MovePath;

import entity.Entity;

/**
 * Tavern entry event: places the walker at the door, walks it 120 pixels up, then closes the door.
 */
public class Event701B extends EventAbstract
{
	public Event701B()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() { return this.getClass().getName(); }

	@Override
	public final boolean runEvent() { return true; }

	@Override
	public final boolean needsTransition() { return true; }

	@Override
	public final void onStart(final String gotoPrefix) { }

	@Override
	public final void onEventRun(final int step, final String gotoPrefix)
	{
		final TavernStageAssets stageAssets = (TavernStageAssets)GameContext.instance.stageAssets;
		final Entity candleGlowSprite = stageAssets.candleGlowSprite;
		final WalkingStage walker = GameContext.instance.walkingStage;
		final GameContext game = GameContext.instance;
		switch (step)
		{
			// Place the walker at the door and walk up.
			case 1:
				candleGlowSprite.visible = true;

				// Place the walker at the door.
				final float x = 344.0f;
				final float y = 692.0f;
				// The pixel spot must be set before the path reads walker.x and walker.y below.
				walker.placeAtPixel(x, y, 4, 6);

				final MovePath path = GameUtils.setFlagAndCreate(walker, true, 2);

				// Create a path.
				path.addPoint(walker.x, walker.y);
				path.addPoint(walker.x, walker.y - 120.0f);

				// Initialize and activate the walker action.
				walker.walkAndStop(Direction.UP, true);
				walker.startAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new StageEventHandler(
					this, 29), null, EasingFunction.getInstance()));
				
				// The stage fades in (0.5 s) while the walker steps in.
				game.stageHud.fadeOut(0.5f);
				break;
				
			// Close the door and finish the event.
			case 2:
				// Turn the walker to face up.
				walker.setFacing(Direction.UP, true);

				// Close the door.
				CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
				candleGlowSprite.visible = false;
				finishEvent();
				break;
		}
	}
}
