package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

/**
 * Cottage entry event. Names cottageA to C map to a door index 0 to 2 and a center X, then to a
 * COTTAGE location 1 to 3.
 */
public class Event3103A extends EventAbstract
{
	public String cottageName;
	public int cottageIndex;
	public float targetX;
	/**
	 * Constructor
	 */
	public Event3103A()
	{
		super(SceneType.STAGE);
		// Placeholder until step 1 sets the index from the event name.
		cottageIndex = Integer.MIN_VALUE;
	}
/**
 * Event cycle functions
 */
	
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
		// cottageName is set in step 1 of onEventRun, so this must run after it. A null name makes
		// the switch throw a NullPointerException.
		switch (cottageName)
		{
			case "cottageA":
			{
				// The stage location is one greater than cottageIndex (for example cottageA is
				// index 0 and location 1).
				location = 1;
			}	break;
			case "cottageB":
			{
				location = 2;
			}	break;
			case "cottageC":
			{
				location = 3;
			}	break;
		}
		// An unknown name reaches here with location Integer.MIN_VALUE.
		GameContext.instance.changeStage(StageType.COTTAGE, location);
		return true;
	}

	@Override public final void onStart(String name) {}
	@Override
	public final void onEventRun(int step, String name)
	{
		WalkingStage stage = GameContext.instance.walkingStage;
		if (step == 1)
		{
			//player is now walking to the middle of a cottage door
			switch (name)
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
			}
			
			//set the cottage path for later
			cottageName = name;

			//open the door
			((GalroRelStageAssets) GameContext.instance.stageAssets).setDoorVisible(cottageIndex, /*isVisible=*/true, /*playSound=*/true);
			
			// Exact float comparison. When the player is already at the door center, the sideways
			// walk is skipped.
			if (stage.x != targetX)
			{
				//move player left or right so they walk down the exact center of the door (this should look nicer)
				MovePath path = new MovePath(2);
				path.addPoint(stage.x, stage.y);
				path.addPoint(targetX, stage.y);

				//now walk the player to the door's x-coordinate
				stage.startPath(path, new SceneActionHandler(this, 28));
			}
			else
			{
				advanceEvent(null);
			}

		}
		else if (step == 2)
		{
			//player has reached the door's x-coordinate and is walking into the cottage
			
			//move the player off the stage to the north
			MovePath path = new MovePath(2);
			path.addPoint(stage.x, stage.y);
			// Y 1200 lies north of the stage edge, so the walk carries the player out of view.
			path.addPoint(stage.x,  1200f);
			
			//now walk the player into the cottage
			stage.startPath(path, new SceneActionHandler(this, 28));
			
			//apply movement path to stage HUD
			float speed = CommonUtils.walkSpeed;
			EffectHelper.applyDistanceOffset(path, speed, 0.01f, GameContext.instance.stageHud);
			
		}
		else if (step == 3)
		{
			//player has entered the cottage
			
			//close the cottage
			((GalroRelStageAssets) GameContext.instance.stageAssets).setDoorVisible(cottageIndex, /*isVisible=*/false, /*playSound=*/false);
			//finish the event

			finishEvent();
		}
		
		
	}

}
