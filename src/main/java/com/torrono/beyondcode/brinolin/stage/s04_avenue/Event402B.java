/*
 * Plays the player's exit from the avenue door. Step 1 opens the door, places the player on the
 * doorway pixel, walks them 120 pixels down and fades the stage HUD over 0.5. Step 2 closes the
 * door, turns the player down, refreshes the tile position and ends the event. The move carries a
 * StageEventHandler built with this event and id 6.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import app.event.util.EasingFunction;
import app.event.GameUtils;
import app.event.StageEventHandler;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import motion.MoveAction;
import motion.MovePath;

public class Event402B extends EventAbstract {

	public Event402B() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String options) {

	}

	@Override
	public final void onEventRun(int nextRun, String options) {
		GameContext ctx = GameContext.instance;
		AvenueStageAssets data = (AvenueStageAssets)ctx.stageAssets;
		WalkingStage avenueScene = ctx.walkingStage;
		
		// Open the door and walk out
		if (nextRun == 1) {
			data.setDoorOpen(true, true);
			
			// Reposition the player at the door
			avenueScene.placeAtPixel(860, 166, 9, 3);
			
			// The path is built by GameUtils from the player, a true flag and a size of two
			// points.
			MovePath path = GameUtils.setFlagAndCreate(
				avenueScene, true, 2);
			path.addPoint(avenueScene.x, avenueScene.y);
			// The target is 120 pixels straight below wherever placeAtPixel left the player.
			path.addPoint(avenueScene.x, avenueScene.y + 120);
			avenueScene.walkAndStop(Direction.DOWN, true);
			avenueScene.startAction(
				new MoveAction(
					CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
					path,
					new StageEventHandler(this, 6),
					null,
					EasingFunction.getInstance()));
			GameContext.instance.stageHud.fadeOut(0.5f);
		} else if (nextRun == 2) {
			// Close the door
			data.setDoorOpen(false, true);
			avenueScene.setFacing(Direction.DOWN, true);
			// The tile position is recomputed after the pixel walk, before the event finishes.
			avenueScene.updateTilePosition();
			finishEvent();
		}
	}
}
