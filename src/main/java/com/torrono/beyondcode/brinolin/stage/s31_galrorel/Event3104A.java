package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;
import app.event.StageEventHandler;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

/**
 * Warehouse entry event. warehouseA maps to index 0 and warehouseB to index 1, each with a door X
 * and an exit Y.
 */
public class Event3104A extends EventAbstract
{
	public String warehouseName;
	public int warehouseIndex;
	public float targetX;
	public float targetY;
/**
 * Constructor
 */
	public Event3104A()
	{
		super(SceneType.STAGE);
		// Placeholder until step 1 sets the index. Used as an array index before then, it would
		// throw.
		warehouseIndex = Integer.MIN_VALUE;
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
		int location = Integer.MIN_VALUE;
		// Needs warehouseName, which is set in step 1. A null name makes the switch throw a
		// NullPointerException.
		switch (warehouseName)
		{
			case "warehouseA": location = 0; break;
			case "warehouseB": location = 1; break;
		}
		
		GameContext.instance.changeStage(StageType.WAREHOUSE, location);
		return true;
	}

	@Override public final void onStart(String name) {}
	@Override
	public final void onEventRun(int step, String name)
	{
		WalkingStage stage = GameContext.instance.walkingStage;
		if (step == 1)
		{
			//player is now walking to the middle of a warehouse door
			switch (name)
			{
				case "warehouseA":
				{
					targetX = 1442f;
					// Each warehouse has its own exit Y, which step 2 uses as the walk end point.
					targetY = 600f;
					warehouseIndex = 0;
				}	break;
				case "warehouseB":
				{
					targetX = 1848f;
					targetY = 1560f;
					warehouseIndex = 1;
				}	break;
			}
			
			//set the warehouse path for later
			warehouseName = name;

			//open the door
			GalroRelStageAssets assets = (GalroRelStageAssets) GameContext.instance.stageAssets;
			// Called before the door sprite is shown. The sprite array is indexed by
			// warehouseIndex.
			GalroRelStageAssets.prepareWarehouseDoor(true);
			// An unknown name leaves warehouseIndex at Integer.MIN_VALUE, which throws
			// ArrayIndexOutOfBoundsException here.
			assets.warehouseDoorSprites[warehouseIndex].setVisible(true);
			
			if (stage.x != targetX)
			{
				//move player left or right so they walk down the exact center of the door (this should look nicer)
				if (stage.x < targetX)
				{
					stage.walkAndStop(/*dir=*/Direction.RIGHT, /*face=*/true);					
				}
				else if (stage.x > targetX)
				{
					stage.walkAndStop(/*dir=*/Direction.LEFT, /*face=*/true);					
				}
				
				//now walk the player to the warehouse x-coordinate
				MovePath path = new MovePath(2);
				path.addPoint(stage.x, stage.y);
				path.addPoint(targetX, stage.y);
				stage.stopMoving();
				// StageEventHandler with index 12 drives the move to step 2, where the other
				// events here use their own callback classes.
				MoveAction mA = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new StageEventHandler(this, 12), null, EasingFunction.sineOut());
				stage.startAction(mA);
			}
			else
			{
				advanceEvent(null);
			}

		}
		else if (step == 2)
		{
			//player has reached the door's x-coordinate and is walking into the warehouse
			
			//move the player off the stage to the north
			MovePath path = new MovePath(2);
			path.addPoint(stage.x, stage.y);
			// The walk ends at the warehouse's own Y rather than at a fixed Y above the stage.
			path.addPoint(stage.x, targetY);
			
			//now walk the player into the warehouse
			stage.startPath(path, new SceneActionHandler(this, 28));
			
			//apply movement path to stage HUD
			float speed = CommonUtils.walkSpeed;
			EffectHelper.applyDistanceOffset(path, speed, 0.01f, GameContext.instance.stageHud);
			
		}
		else if (step == 3)
		{
			//player has entered the warehouse
			
			//close the warehouse
			GalroRelStageAssets assets = (GalroRelStageAssets) GameContext.instance.stageAssets;
			assets.warehouseDoorSprites[warehouseIndex].setVisible(false);
			
			//finish the event

			finishEvent();
		}
		
		
	}

}
