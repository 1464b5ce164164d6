/*
 * Repositions the walker under a fade in two steps, then ends. Step 1 starts a 0.5f colour fade
 * whose callback continues the event. In the same call it places the walker at 804, 419 on tile
 * 19, 4 facing down and pauses it. Step 2 faces it down again, refreshes its tile coordinates and
 * finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import org.andengine.util.color.Color;

public class EventQuest00512 extends EventAbstract
{

	/**
	 * Constructor
	 */
	public EventQuest00512()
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
		return false;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override public final void onStart(String argument) { }
	@Override public final void onEventRun(final int index, final String argument)
	{
		final GameContext game = GameContext.instance;
		final GridWalker player = game.walkingStage;
		
		switch (index)
		{
			case 1:
			{
				game.stageHud.fadeColor(0.5f, Color.b, new CallbackDispatcher(5, this, null));
				// Placement happens in the same call that starts the fade, before the fade's
				// callback can lead to step 2.
				player.placeAtTile(804f, 419f, 19, 4, Direction.DOWN);
				player.setPaused(true);
				break;
			}
		
			case 2:
			{
				player.setFacing(Direction.DOWN, true);
				player.updateTileCoords();
				finishEvent();
				break;
			}
		}
	}
}
