/*
 * Brings the player onto the beach town stage from the pier. Step 1 places them at (1834, 1848),
 * where Event3105A leaves off, walks them 120 pixels toward smaller y and fades the HUD. Step 2,
 * reached through the path's completion handler, refreshes the tile position and ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event3105B extends EventAbstract
{
	/**
	 * Constructor
	 */
	public Event3105B()
	{
		super(SceneType.STAGE);
	}

	@Override public final String getClassName()
	{
		return getClass().getName();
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

	@Override public final void onStart(String name) {}
	@Override
	public final void onEventRun(int step, String name)
	{
		WalkingStage stage = GameContext.instance.walkingStage;
		switch (step)
		{
			case 1:
			{
				stage.placeAtPixel(1834f, 1848f, 1, 8);
				MovePath path = GameUtils.setFlagAndCreate(stage, /*shouldWalk=*/true, /*idleFrame=*/2);
				path.addPoint(stage.x, stage.y);
				// The end point is measured from the position placeAtPixel just set, not from a
				// fixed y.
				path.addPoint(stage.x, stage.y - 120f);
				stage.startPath(path, new SceneActionHandler(this, 28));
				
				GameContext.instance.stageHud.fadeOut(/*duration =*/ 0.5f);
			}	break;
			case 2:
			{
				stage.updateTilePosition();
				finishEvent();
			}	break;
		}
	}

}
