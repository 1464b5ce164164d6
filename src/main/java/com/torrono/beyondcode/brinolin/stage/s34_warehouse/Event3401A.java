/*
 * Walks the player up to one of two warehouse doors and then through it. Step 1 picks a door index
 * and target point from the warehouse name, updates that door through WarehouseStageAssets and
 * walks the player sideways to the target x. Step 2 walks straight to the target y while the HUD
 * gets a distance-based offset, and step 3 finishes. needsTransition reads the name stored in step
 * 1 to choose the beach town entrance, so it depends on onEventRun having run first.
 */
package com.torrono.beyondcode.brinolin.stage.s34_warehouse;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;
import app.stage.tavern.StageEventCallback;

import motion.MoveAction;
import motion.MovePath;

public class Event3401A extends EventAbstract {
	public String warehouseName;
	/**
	 * Stays Integer.MIN_VALUE until step 1 matches a known name; it is 0 for warehouseA and 1 for
	 * warehouseB.
	 */
	public int warehouseIndex = Integer.MIN_VALUE;
	public float targetX;
	public float targetY;
		
	//##==================================================
	//## Constructor
	//##==================================================
	public Event3401A() {
		super(SceneType.STAGE);
	}
	
	@Override
    public final String getClassName() {
        return this.getClass().getName();
    }

	@Override
	public final boolean needsTransition() {
		// warehouseA maps to entrance 6 and warehouseB to 7. Any other name leaves
		// Integer.MIN_VALUE, and that value is still passed to setDestination.
		int entranceIndex = Integer.MIN_VALUE;
		switch (this.warehouseName) {
			case "warehouseA":
				entranceIndex = 6;
				break;
			case "warehouseB":
				entranceIndex = 7;
				break;
		}
		GameContext.instance.setDestination(StageType.BEACH_TOWN, entranceIndex);
		return false;
	}
	
    @Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final void onStart(final String warehouseName) {
	}

	@Override
	@SuppressWarnings("incomplete-switch")
	public final void onEventRun(final int sequence, final String warehouseName) {
		final WalkingStage walker = GameContext.instance.walkingStage;
		switch (sequence) {
			case 1:
				switch (warehouseName) {
					case "warehouseA":
						this.warehouseIndex = 0;
						this.targetX = 220f;
						this.targetY = 892f;
						break;
					case "warehouseB":
						this.warehouseIndex = 1;
						this.targetX = 784f;
						this.targetY = 1280f;
						break;
				}
				// Stored here because needsTransition has no parameter and reads the name from
				// this field.
				this.warehouseName = warehouseName;
				((WarehouseStageAssets) GameContext.instance.stageAssets).updateDoor(this.warehouseIndex, true, true);
				// This is an exact float comparison. When the player already stands on the target
				// x, no path is built and the event advances at once.
				if (walker.x != this.targetX) {
					if (walker.x < this.targetX)
						walker.prepareWalk(Direction.RIGHT, true);
					else if (walker.x > this.targetX)
						walker.prepareWalk(Direction.LEFT, true);
					// The two-point path keeps y fixed, so this leg is purely horizontal. Its
					// duration comes from the path length at walk speed, with sineOut easing.
					MovePath movePath = new MovePath(2);
					movePath.addPoint(walker.x, walker.y);
					movePath.addPoint(this.targetX, walker.y);
					// Any current movement is stopped before the timed move is registered on the
					// player.
					walker.stopMoving();
					walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new StageEventCallback(this, 7), null, EasingFunction.sineOut()));
				} else
					advanceEvent(null);
				break;
			case 2:
				MovePath path = new MovePath(2);
				path.addPoint(walker.x, walker.y);
				// Only y changes on this leg, and it keeps the x reached in step 1. For warehouseB
				// it ends at y 1280.
				path.addPoint(walker.x, this.targetY);
				walker.startPath(path, new SceneActionHandler(this, 28));
				StageHud hud = GameContext.instance.stageHud;
				EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f, hud);
				break;
			case 3:
				finishEvent();
				break;
		}
	}
}
