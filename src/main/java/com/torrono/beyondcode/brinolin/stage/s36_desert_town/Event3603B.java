/*
 * Brings the player out of Desert House A or B: step 1 reads the house name from extra, places the
 * player on that door and walks 60 pixels away from it, and step 2 plays the door sound, snaps the
 * tile position and finishes. houseIndex, set in step 1, also decides the facing in
 * needsTransition.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

/** Exit Desert House A/B, turn Player back. */
public class Event3603B extends EventAbstract
{
	@Override public final String getClassName() { return (this.getClass().getName()); }
	@Override public final boolean runEvent() { return (true); }
	
	@Override
	public final boolean needsTransition()
	{
		// Index 0 faces left and 1 faces right, matching the walk direction in step 1; any other
		// value leaves the facing unchanged.
		switch (this.houseIndex)
		{
		case 0:
			GameContext.instance.walkingStage.setFacing(Direction.LEFT, true);
			break;
		case 1:
			GameContext.instance.walkingStage.setFacing(Direction.RIGHT, true);
			break;
		}
		
		return (true);
	}
	
	@Override public final void onStart(final String extra) { }
	
	public Event3603B() { super(SceneType.STAGE); }

	/**
	 * Written only in step 1; until then it keeps the int default of 0.
	 */
	public int houseIndex;
	
	@Override
	public final void onEventRun(final int counter, final String extra)
	{
		GameContext contextRef = GameContext.instance;
		WalkingStage walker = contextRef.walkingStage;
		float targetX, targetY;
		
		switch (counter)
		{
		case 1:
			// Switching on a null String throws NullPointerException, so extra must be non-null
			// here; a name other than the two houses leaves these sentinels and the current
			// houseIndex in place.
			targetX = -2147483648;
			targetY = -2147483648;

			// Determine which door we're coming from. Spawn in front of it.
			switch (extra)
			{
			// House A
			case "houseA":
				this.houseIndex = 0;
				targetX = 1420.0f;
				targetY = 668.0f;
				break;

			// House B
			case "houseB":
				this.houseIndex = 1;
				targetX = 1044.0f;
				targetY = 1464.0f;
				break;
			}

			GameContext.instance.stageHud.fadeOut(0.5f);

			// Now place the Player on that door and walk out.
			walker.placeAtTile(targetX, targetY, 21, 6, Direction.DOWN);
			
			walker.setPaused(true);
			
			if (this.houseIndex == 0)
			{
				walker.walkAndStop(Direction.LEFT, true);
				
				MovePath walkLeftPath = new MovePath(2);
				walkLeftPath.addPoint(walker.x, walker.y);
				walkLeftPath.addPoint(walker.x - 60.0f, walker.y);

				walker.startPath(walkLeftPath, new SceneActionHandler(this, 28));
			}

			else if (this.houseIndex == 1)
			{
				walker.walkAndStop(Direction.RIGHT, true);

				MovePath walkRightPath = new MovePath(2);
				walkRightPath.addPoint(walker.x, walker.y);
				walkRightPath.addPoint(walker.x + 60.0f, walker.y);

				walker.startPath(walkRightPath, new SceneActionHandler(this, 28));
			}
			break;
		case 2:
			// Snap the player after walking through the door.
			ZalnoBexStageAssets.playDoorSound(false);
			walker.updateTilePosition();
			this.finishEvent();
			break;
		}
	}
}
