/*
 * Walks the player out of a warehouse door back onto the beach town stage. Step 1 picks the spawn
 * point from the name (warehouseA at 1442, 618; warehouseB at 1848, 1586), opens the gate
 * silently, places the player there facing down and starts a downward path. Step 2, reached
 * through the path's completion handler, closes the gate with its sound, refreshes the tile
 * position and ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event3104B extends EventAbstract
{
	/**
	 * Constructor
	 */
	public Event3104B()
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
		GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
		return true;
	}

	@Override public final void onStart(String name) {}
	@Override
	public final void onEventRun(int step, String name)
	{
		GameContext game = GameContext.instance;
		WalkingStage stage = game.walkingStage;
		switch (step)
		{
			case 1:
			{
				float targetX;
				float y;
				//determine which door to spawn the player from
				switch (name)
				{
					case "warehouseA":
					{
						targetX = 1442f;
						// These y values lie 18 and 26 pixels past the entry targets Event3104A
						// walks to (600 and 1560).
						y = 618f;
					}	break;
					case "warehouseB":
					{
						targetX = 1848f;
						y = 1586f;
					}	break;
					default:
					{
						targetX = Integer.MIN_VALUE;
						y = Integer.MIN_VALUE;
					}
				}
				
				game.stageHud.fadeOut(/*duration =*/ 0.5f);
				((GalroRelStageAssets) GameContext.instance.stageAssets).setGateOpen(/*shouldOpen=*/true, /*playSound=*/false);
				stage.placeAtTile(targetX, y, 21, 6, Direction.DOWN);
				MovePath path = EffectHelper.applyDirectionFlags(stage, /*shouldWalk=*/true, /*dir=*/Direction.DOWN, /*shouldFace=*/true, /*idleFrame=*/2);
				path.addPoint(stage.x, stage.y);
				// The 5-pixel subtraction ends the walk just short of feet y plus the spawn y; for
				// warehouseA the end is feet y plus 613.
				path.addPoint(stage.x, stage.getFeetY() + y - 5f);
				stage.startPath(path, new SceneActionHandler(this, 28));
			}	break;
			case 2:
			{
				((GalroRelStageAssets) GameContext.instance.stageAssets).setGateOpen(/*shouldOpen=*/false, /*playSound=*/true);
				
				stage.updateTilePosition();
				
				finishEvent();
			}	break;
		}
	}

}
