/*
 * Walks the player into one of four homestead doors and then changes stage. Step 1 opens the door
 * and walks horizontally to line up with its X, step 2 walks vertically to its Y, and step 3
 * closes the door and finishes. The fields set in step 1 carry the choice into later steps and
 * into needsTransition, which maps the name to a destination stage and a facing.
 */
package com.torrono.beyondcode.brinolin.stage.s63_homestead;

import app.dialog.EventCallback;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

public class Event6302A extends EventAbstract
{
	/**
	 * Door index passed to setDoorOpen; it stays Integer.MIN_VALUE until step 1 matches a known
	 * name.
	 */
	public int targetIndex;
	public float targetX;
	public float targetY;
	public String targetName;
	
	public Event6302A()
	{
		super(SceneType.STAGE);
		
		this.targetIndex = Integer.MIN_VALUE;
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
		StageType destination = null;
		int facing = Integer.MIN_VALUE;
		
		// A String switch needs targetName set, so step 1 must run first. An unknown name leaves
		// destination null and facing Integer.MIN_VALUE.
		switch (this.targetName)
		{
			case "tower_entrance":
				facing = 1;
				destination = StageType.TOWER_ENTRANCE;
				break;
			case "houseA":
				facing = 1;
				destination = StageType.HOMESTEAD_HOUSE;
				break;
			// Both houses lead to the same stage and differ only by the facing value, 1 or 2.
			case "houseB":
				facing = 2;
				destination = StageType.HOMESTEAD_HOUSE;
				break;
			case "chapel":
				facing = 1;
				destination = StageType.CHAPEL;
				break;
		}
		
		GameContext.instance.changeStage(destination, facing);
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
		
		switch (step)
		{
			case 1:
				// An argument matching none of the four names leaves the targets as they were.
				switch (arg) //Set up targets.
				{
					case "tower_entrance":
						this.targetX = 912;
						this.targetY = 234;
						this.targetIndex = 3;
						break;
					case "houseA":
						this.targetX = 440;
						this.targetY = 874;
						this.targetIndex = 0;
						break;
					case "houseB":
						this.targetX = 562;
						this.targetY = 1310;
						this.targetIndex = 1;
						break;
					case "chapel":
						this.targetX = 1326;
						this.targetY = 890;
						this.targetIndex = 2;
						break;
				}
				
				this.targetName = arg;
				((HomesteadStageAssets)stageContext.stageAssets).setDoorOpen(this.targetIndex, true, true);
				
				// This is an exact float comparison, so even a fractional difference triggers the
				// horizontal leg. For example, from x 600 toward houseA's 440, the walker faces
				// LEFT and moves from (600, y) to (440, y).
				if (walker.x != this.targetX) //Horizontal movement takes priority.
				{
					if (walker.x < this.targetX)
						walker.walkAndStop(Direction.RIGHT, true);
					else if (walker.x > this.targetX)
						walker.walkAndStop(Direction.LEFT, true);
					
					final MovePath path = new MovePath(2);
					
					path.addPoint(walker.x, walker.y);
					path.addPoint(this.targetX, walker.y);
					
					walker.resetPath();
					// Duration comes from the path length at walkSpeed, with sine-out easing.
					walker.moveAlong(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new EventCallback(this, 16), null, EasingFunction.sineOut()));
				}
				else //Resume walking vertically once we're lined up with the door.
					advanceEvent(null);
				
				return;
			case 2:
				final MovePath firstPath = new MovePath(2);
				
				firstPath.addPoint(walker.x, walker.y);
				firstPath.addPoint(walker.x, this.targetY);
				walker.startPath(firstPath, new SceneActionHandler(this, 28));
				
				EffectHelper.applyDistanceOffset(firstPath, CommonUtils.walkSpeed, 0.01f, GameContext.instance.stageHud);
				return;
			case 3:
				((HomesteadStageAssets)stageContext.stageAssets).setDoorOpen(this.targetIndex, false, false);
				finishEvent();
				return;
		}
	}
}
