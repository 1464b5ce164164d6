/*
 * Walks the player out of one of three cottage doors. Step 1 maps the event name to a door index
 * and x (cottageA 0 at 320, cottageB 1 at 740, cottageC 2 at 1404, the same x values Event3103A
 * lines the player up to), shows that door silently, places the player at y 1230 and walks them
 * down. Step 2, reached through the path's completion handler, hides the same door with its sound,
 * refreshes the tile position and ends the event.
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

public class Event3103B extends EventAbstract
{
	/**
	 * Set in step 1 and read again in step 2, so it must keep its value between the two calls; it
	 * holds 0, 1 or 2 for the known names.
	 */
	public int cottageIndex;
	/**
	 * Constructor
	 */
	public Event3103B()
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
		float targetX;
		float y;
		switch (step)
		{
			case 1:
			{
				//determine which door to spawn the player from
				
				switch(name)
				{
					case "cottageA":
					{
						cottageIndex = 0;
						targetX = 320f;
					}	break;
					case "cottageB":
					{
						cottageIndex = 1;
						targetX = 740f;
					}	break;
					case "cottageC":
					{
						cottageIndex = 2;
						targetX = 1404f;
					}	break;
					default:
					{
						// An unknown name only sets targetX to Integer.MIN_VALUE here and leaves
						// cottageIndex as it was.
						targetX = Integer.MIN_VALUE;
					}
				}

				//open the door
				game.stageHud.fadeOut(/*duration =*/ 0.5f);
				GalroRelStageAssets assets = (GalroRelStageAssets) GameContext.instance.stageAssets;
				assets.setDoorVisible(cottageIndex, /*isVisible=*/true, /*playSound=*/false);
				y = 1230f;
				stage.placeAtTile(targetX, y, 21, 6, Direction.DOWN);
				
				//walk player out of the cottage
				MovePath path = EffectHelper.applyDirectionFlags(stage, /*shouldWalk=*/true, /*dir=*/Direction.DOWN, /*shouldFace=*/true, /*idleFrame=*/2);
				path.addPoint(stage.x, stage.y);
				// The walk ends at the feet y plus 1230, measured after placeAtTile has moved the
				// player.
				path.addPoint(stage.x, stage.getFeetY() + y);
				stage.startPath(path, new SceneActionHandler(this, 28));
			}	break;
			case 2:
			{
				//player has walked out of the cottage. Close the door.
				GalroRelStageAssets assets = (GalroRelStageAssets) GameContext.instance.stageAssets;
				assets.setDoorVisible(cottageIndex, /*isVisible=*/false, /*playSound=*/true);
				//finish the event
				
				stage.updateTilePosition();
				
				finishEvent();
			} break;
		}
		
		
	}

}
