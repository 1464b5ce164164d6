/*
 * Plays the player coming back out of one of two warehouse doors. Step 1 picks the door index and
 * spawn point from the name, updates the door, places the player there, starts a 100-unit walk
 * toward smaller y and fades the HUD out. Step 2 refreshes the tile position, updates the door
 * again with swapped flags and finishes. needsTransition only turns the player up before returning
 * true.
 */
package com.torrono.beyondcode.brinolin.stage.s34_warehouse;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event3401B extends EventAbstract {
	/**
	 * Integer.MIN_VALUE until step 1 matches warehouseA (0) or warehouseB (1). An unknown name
	 * leaves it unchanged, and it still reaches updateDoor.
	 */
	public int warehouseIndex = Integer.MIN_VALUE;
	public float targetX;
	public float targetY;
		
	//##==================================================
	//## Constructor
	//##==================================================
	public Event3401B() {
		super(SceneType.STAGE);
	}
	
	@Override
    public final String getClassName() {
        return this.getClass().getName();
    }
	
	@Override
	public final boolean needsTransition() {
		GameContext.instance.walkingStage.setFacing(Direction.UP, true);
		return true;
	}
	
    @Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final void onStart(final String warehouseName) {
	}

	@Override
	public final void onEventRun(final int sequence, final String warehouseName) {
		final WalkingStage walker = GameContext.instance.walkingStage;
		switch (sequence) {
			case 1:
				switch (warehouseName) {
					case "warehouseA":
						this.warehouseIndex = 0;
						this.targetX = 230f;
						this.targetY = 892f;
						break;
					case "warehouseB":
						this.warehouseIndex = 1;
						this.targetX = 784f;
						this.targetY = 1360f;
						break;
				}
				((WarehouseStageAssets) GameContext.instance.stageAssets).updateDoor(this.warehouseIndex, true, false);
				// Placement must come before the path is built, because the path starts from
				// walker.x and walker.y after placement.
				walker.placeAtPixel(this.targetX, this.targetY, 3, 6);
				
				MovePath movePath = GameUtils.setFlagAndCreate(walker, true, 2);
				movePath.addPoint(walker.x, walker.y);
				movePath.addPoint(walker.x, walker.y - 100f);
				walker.startPath(movePath, new SceneActionHandler(this, 28));
				GameContext.instance.stageHud.fadeOut(0.5f);
				break;
			case 2:
				// Runs once the walk has ended, so the tile position follows where the pixel walk
				// stopped.
				walker.updateTilePosition();
				((WarehouseStageAssets) GameContext.instance.stageAssets).updateDoor(this.warehouseIndex, false, true);
				finishEvent();
				break;
		}
	}
}
