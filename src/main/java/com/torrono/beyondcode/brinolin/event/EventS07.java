/*
 * Places the player at grid cell 4,3 facing down, adjusted by an offset given at construction. It
 * then fades the HUD colour over half a second and finishes at step 2.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import game.GameContext;
import org.andengine.util.color.Color;

public abstract class EventS07 extends EventAbstract
{
	/**
	 * Offset applied after placeAtGrid in step 1.
	 */
	public final float offsetX, offsetY;

	public EventS07(final float offsetX, final float offsetY)
	{
		super(SceneType.STAGE);

		this.offsetX = offsetX;
		this.offsetY = offsetY;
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
	public final void onStart(final String eventKey)
	{

	}

	@Override
	public final void onEventRun(final int eventStep, final String eventKey)
	{
		switch (eventStep)
		{
			case 1:
				GameContext.instance.walkingStage.placeAtGrid(4, 3, Direction.DOWN);
				GameContext.instance.walkingStage.setOffset(this.offsetX, this.offsetY);
				// Runs after both placeAtGrid and setOffset, so it works from the new cell and the
				// offset together.
				GameContext.instance.walkingStage.updateTilePosition();

				GameContext.instance.stageHud.fadeColor(0.5f, Color.b, new CallbackDispatcher(5, this, null));
				break;

			case 2:
				this.finishEvent();
				break;
		}
	}
}
