/*
 * Walks the player into the Desert Tavern: step 1 opens the door and lines the player up on x 808,
 * step 2 walks up to y 944, and step 3 closes the door and finishes. Each walk gets a
 * DoorEventListener bound to this event, and needsTransition switches the stage to the tavern with
 * index 0.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.DoorEventListener;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s37_desert_tavern.DesertTavernStageAssets;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

/** Enter Desert Tavern. */
public class Event3602A extends EventAbstract
{
	@Override public final String getClassName() { return (this.getClass().getName()); }
	@Override public final boolean runEvent() { return (true); }
	
	@Override
	public final boolean needsTransition()
	{
		GameContext contextRef = GameContext.instance;
		TileType[] tavernTiles = DesertTavernStageAssets.TILE_TYPES;
		// The stage change happens inside this query, so calling needsTransition has the side
		// effect of leaving the Desert Town.
		contextRef.changeStage(StageType.DESERT_TAVERN, 0);
		return (true);
	}
	
	@Override public final void onStart(final String extra) { }
	
	public Event3602A() { super(SceneType.STAGE); }
	
	@Override
	public final void onEventRun(final int counter, final String extra)
	{
		GameContext contextRef = GameContext.instance;
		WalkingStage walker = contextRef.walkingStage;
		
		switch (counter)
		{
		case 1:
			((ZalnoBexStageAssets)contextRef.stageAssets).setDoorState(true, true);

			// Walk to Desert Tavern entrance.
			if (walker.x != 808.0f)
			{
				// Direction follows the sign of the gap: from x 700 the player faces right and the
				// path below covers the 108 pixels to 808.
				if (walker.x < 808.0f)
				{
					walker.walkAndStop(Direction.RIGHT, true);
				}

				else if (walker.x > 808.0f)
				{
					walker.walkAndStop(Direction.LEFT, true);
				}

				MovePath walkPath = new MovePath(2);
				walkPath.addPoint(walker.x, walker.y);
				walkPath.addPoint(808.0f, walker.y);

				walker.stopMoving();
				walker.moveAlong(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, walkPath), walkPath, new DoorEventListener(this, 0), null, EasingFunction.sineOut()));
			}

			else
			{
				// Instant advancement.
				this.advanceEvent(null);
			}
			break;
		case 2:
			// Walk up.
			MovePath walkPath = new MovePath(2);
			walkPath.addPoint(walker.x, walker.y);
			// Only y changes, so the player goes straight up from the lined-up x to 944.
			walkPath.addPoint(walker.x, 944.0f);
			
			walker.walkAndStop(Direction.UP, true);
			float speed = CommonUtils.walkSpeed;
			walker.moveAlong(new MoveAction(CommonUtils.pathDuration(speed, walkPath), walkPath, new DoorEventListener(this, 1), null, EasingFunction.sineOut()));
			// Called after moveAlong and reuses the same speed and path as the walk.
			EffectHelper.applyDistanceOffset(walkPath, speed, 0.01f, GameContext.instance.stageHud);
			break;
		case 3:
			((ZalnoBexStageAssets)contextRef.stageAssets).setDoorState(false, false);
			this.finishEvent();
			break;
		}
	}
}
