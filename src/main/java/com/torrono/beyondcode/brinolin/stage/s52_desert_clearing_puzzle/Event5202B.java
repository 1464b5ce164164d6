package com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

/**
 * Places the party at the map edge given by the argument (1 to 5) and walks it in.
 */
public class Event5202B extends EventAbstract
{
	//#region templated
	@Override public final boolean needsTransition() { return true; }
	@Override public final String getClassName() { return this.getClass().getName(); }
	//#endregion
	
	/** the constructor. */
	public Event5202B()
	{
		super(SceneType.STAGE);
	}
	
	/** Runs the scene. */
	@Override
	public final boolean runEvent() { return true; }

	/** Prepares the event. */
	@Override
	public final void onStart(String argument) { }

	/**
	 * Mirrors Event5202A: the number of the edge being entered selects the start spot, the walk-in
	 * direction and the hot spot set.
	 */
	@Override
	public final void onEventRun(int step, String argument)
	{
		// Get information about shorthand for the game data.
		GameContext gameContext = GameContext.instance;
		WalkingStage leader = gameContext.walkingStage;
		DesertClearingPuzzleStageAssets assets = (DesertClearingPuzzleStageAssets)(gameContext.stageAssets);

		switch (step)
		{
			case 1:
				// Place the player at the entered edge and set up the hot spots for that area.
				Direction lungeDirection = Direction.LEFT;
				// A value outside 1 to 5 leaves the party where it is but still lunges left.
				switch (Integer.parseInt(argument))
				{
					case 1:
						leader.setPosition(44f, 236f);
						lungeDirection = Direction.RIGHT;
						assets.createHotSpots(0);
						break;
					
					case 2:
						leader.setPosition(1212f, 168f);
						assets.createHotSpots(1);
						break;
						
					case 3:
						leader.setPosition(1060f, 888f);
						lungeDirection = Direction.UP;
						assets.createHotSpots(1);
						break;
						
					case 4:
						leader.setPosition(676f, 88f);
						lungeDirection = Direction.DOWN;
						assets.createHotSpots(2);
						break;
						
					case 5:
						leader.setPosition(1236f, 172f);
						assets.createHotSpots(2);
						break;
				}
				leader.setPaused(true);
				// The lunge is started before the fade, so the walk-in plays as the screen
				// appears; its callback moves on to step 2.
				leader.lunge(lungeDirection, 60.0f, new CallbackDispatcher(5, this, null));
				gameContext.stageHud.fadeOut(0.5f);
				break;
				
			case 2:
				// Update the tile coords.
				// End the event.
				leader.updateTilePosition();
				finishEvent();
				break;
		}		
	}
}
