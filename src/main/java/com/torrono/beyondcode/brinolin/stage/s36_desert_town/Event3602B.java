/*
 * Brings the player out of the Desert Tavern: needsTransition faces them down, step 1 places them
 * at the door, sets the door state and walks them along a downward path, and step 2 resets the
 * door state, snaps the tile position and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

/** Exit Desert Tavern, facing down on this side. */
public class Event3602B extends EventAbstract
{
	@Override public final String getClassName() { return (this.getClass().getName()); }
	@Override public final boolean runEvent() { return (true); }
	@Override public final void onStart(final String extra) { }
	
	public Event3602B() { super(SceneType.STAGE); }
	
	@Override
	public final boolean needsTransition()
	{
		GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
		return (true);
	}
	
	@Override
	public final void onEventRun(final int counter, final String extra)
	{
		GameContext contextRef = GameContext.instance;
		WalkingStage walker = contextRef.walkingStage;
		
		switch (counter)
		{
		case 1:
			contextRef.stageHud.fadeOut(0.5f);
			((ZalnoBexStageAssets)GameContext.instance.stageAssets).setDoorState(true, false);

			// The same 808, 944 point the tavern entry walk ends on, so the player reappears where
			// they went in.
			walker.placeAtTile(808.0f, 944.0f, 21, 6, Direction.DOWN);

			MovePath walkPath = EffectHelper.applyDirectionFlags(walker, true, Direction.DOWN, true, 2);
			walkPath.addPoint(walker.x, walker.y);
			// The end y adds the walker's bottom edge to 944, so the distance walked depends on
			// that edge value.
			walkPath.addPoint(walker.x, walker.getBottomEdge() + 944.0f);

			walker.startPath(walkPath, new SceneActionHandler(this, 28));
			break;
		case 2:
			((ZalnoBexStageAssets)contextRef.stageAssets).setDoorState(false, true);

			// Snap the player after walking through the door.
			walker.updateTilePosition();
			this.finishEvent();
			break;
		}
	}
}
