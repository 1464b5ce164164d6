/*
 * Counterpart to Event6302A for leaving through a homestead door. It places the walker at the
 * chosen door facing down, walks it out along a path while the door is open, then closes the door
 * and finishes. needsTransition also sets the facing to down.
 */
package com.torrono.beyondcode.brinolin.stage.s63_homestead;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event6302B extends EventAbstract
{
	/**
	 * Kept as a field because the door chosen in step 1 must be closed again in step 2; the local
	 * coordinates do not survive between steps.
	 */
	public int targetIndex;
	
	public Event6302B()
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
		return true;
	}
	
	@Override
	public final boolean needsTransition()
	{
		GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
		return true;
	}

	@Override
	public final void onStart(final String arg)
	{
	}
	
	@Override
	public final void onEventRun(final int step, final String arg)
	{
		final GameContext stageContext = GameContext.instance;
		final WalkingStage walker = stageContext.walkingStage;
		float posTargetX = Integer.MIN_VALUE;
		float posTargetY = Integer.MIN_VALUE;
		
		switch (step)
		{
			case 1:
				switch (arg)
				{
					case "tower_entrance":
						this.targetIndex = 3;
						posTargetX = 912;
						// Starts at 234 - 20 = 214 rather than the door's 234 used in Event6302A.
						posTargetY = 234 - 20;
						break;
					case "houseA":
						this.targetIndex = 0;
						posTargetX = 440;
						posTargetY = 874;
						break;
					case "houseB":
						this.targetIndex = 1;
						posTargetX = 562;
						posTargetY = 1310;
						break;
					case "chapel":
						this.targetIndex = 2;
						posTargetX =1326;
						posTargetY = 890;
						break;
				}
				
				stageContext.stageHud.fadeOut(0.5f);
				((HomesteadStageAssets)stageContext.stageAssets).setDoorOpen(this.targetIndex, true, false);
				walker.placeAtTile(posTargetX, posTargetY, 21, 6, Direction.DOWN);
				
				final MovePath path = EffectHelper.applyDirectionFlags(walker, true, Direction.DOWN, true, 2);
				
				path.addPoint(walker.x, walker.y);
				// The end point is the walker's base Y offset by the door Y, not the door Y
				// itself.
				path.addPoint(walker.x, walker.getBaseY() + posTargetY);
				walker.startPath(path, new SceneActionHandler(this, 28));
				return;
			case 2:
				((HomesteadStageAssets)stageContext.stageAssets).setDoorOpen(this.targetIndex, false, true);
				// Refreshes the tile position after the pixel-based walk, before finishing.
				walker.updateTilePosition();
				finishEvent();
				return;
		}
	}
}
