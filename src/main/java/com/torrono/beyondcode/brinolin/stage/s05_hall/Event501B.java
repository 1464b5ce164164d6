/*
 * Scripts the player entering the hall in two steps. Step 1 opens the door, shows the hotspot,
 * puts the player at pixel (334, 534) and walks them 120 pixels up to y 414, while the stage HUD
 * fades out over 0.5 seconds. The StageEventHandler given to the MoveAction carries the event on.
 * Step 2 closes the door, faces the player up, hides the hotspot again and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s05_hall;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import app.event.StageEventHandler;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import entity.Entity;

import motion.MoveAction;
import motion.MovePath;

/**
 * Hall event: the player enters the hall through the door.
 */
public class Event501B extends EventAbstract {

	public Event501B() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() {
		return getClass().getName();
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
	public final void onStart(final String parameters) {
		// Do nothing
	}
	
	@Override
	public final void onEventRun(final int step, final String param) {
		final GameContext context = GameContext.instance;
		final HallStageAssets assets = (HallStageAssets)context.stageAssets;
		final Entity hotspot = assets.hotspot;
		final WalkingStage walker = context.walkingStage;
		
		switch(step) {
		case 1:
			// Animate the door opening, place player at a certain spot.
			CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
			hotspot.visible = true;
			walker.placeAtPixel(334, 534, 4, 4);
			// The path is built after placeAtPixel, so its first point is the door position rather
			// than wherever the player stood before.
			final MovePath path = GameUtils.setFlagAndCreate(walker, true, 2);
			path.addPoint(walker.x, walker.y);
			path.addPoint(walker.x, walker.y - 120);
			walker.walkAndStop(Direction.UP, true);
			walker.startMoveAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
					path, new StageEventHandler(this, 10), null, EasingFunction.sineOut()));
			GameContext.instance.stageHud.fadeOut(0.5f);
			break;
		case 2:
			// After walking through door, close the door and finish the event.
			CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
			walker.setFacing(Direction.UP, true);
			// Hiding the hotspot undoes the visible flag set in step 1.
			hotspot.visible = false;
			finishEvent();
			break;
		}
	}
}
