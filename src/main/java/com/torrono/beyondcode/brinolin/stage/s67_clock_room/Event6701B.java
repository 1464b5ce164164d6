/*
 * Plays the arrival at the clock room portal. Step 1 places the player at the portal, hides and
 * pauses them, and starts the arrival effect; step 2 refreshes the tile position and finishes the
 * event. needsTransition turns the player to face up every time it is called, whatever step has
 * run.
 */
package com.torrono.beyondcode.brinolin.stage.s67_clock_room;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import billing.MultiCallback;

public class Event6701B extends EventAbstract
{
	// ===========================================================
	// Constructors
	// ===========================================================

	public Event6701B()
	{
		super(SceneType.STAGE);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public String getClassName()
	{
		return this.getClass().getName();
	}

	// ===========================================================
	// Callbacks
	// ===========================================================

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		GameContext gameContext = GameContext.instance;
		WalkingStage gridWalker = gameContext.walkingStage;

		gridWalker.setFacing(Direction.UP, true);
		return true;
	}

	@Override
	public final void onStart(String param)
	{

	}

	@Override
	public void onEventRun(int index, String param)
	{
		GameContext gameContext = GameContext.instance;
		OblaLorAssets stageAssets = (OblaLorAssets)gameContext.stageAssets;
		WalkingStage gridWalker = gameContext.walkingStage;

		switch(index)
		{
			case 1:
			{
				// The player is placed at the portal's pixel spot for an upward arrival. They are
				// then hidden and paused, so they neither show nor move while the helper's arrival
				// effect plays.
				gridWalker.placeAtPixel(stageAssets.sceneHelper.getPortalX(),
						stageAssets.sceneHelper.getPortalY(Direction.UP), 3, 6);
				gridWalker.setPaused(true);
				gridWalker.visible = false;
				stageAssets.sceneHelper.playArrival(new MultiCallback(15, this, gridWalker));
			}
			break;

			case 2:
				// Recomputes the tile position from the pixel placement made in step 1 before the
				// event finishes.
				gridWalker.updateTilePosition();
				this.finishEvent();
				break;
		}
	}
}
