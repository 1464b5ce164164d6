/*
 * Scripts the player leaving the hall as a stepped event. Step 1 opens the door, shows the hotspot
 * and walks the player sideways to x 334, or advances at once if they are already there. Step 2
 * walks them down to y 534 while offsetting the stage HUD, and step 3 plays the door-close effect
 * and finishes. Each walk hands a TriggerCallback to its MoveAction, and that is how the next step
 * is reached. needsTransition requests the avenue stage itself and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s05_hall;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import app.hall.events.TriggerCallback;
import game.GameContext;
import app.stage.WalkingStage;

import entity.Entity;

import motion.MoveAction;
import motion.MovePath;

/**
 * Hall event: the player walks to the door and out of the hall,
 * then the stage changes to the avenue.
 */
public class Event501A extends EventAbstract {

	public Event501A() {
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
		// Quit HallStage, set to Avenue
		GameContext.instance.changeStage(StageType.AVENUE, 2);
		return false;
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
			// Animate the door opening.
			CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
			hotspot.visible = true;
			final float doorX = 334;
			// A negative value means the player is left of the door, so they turn right. For
			// example, x 300 gives -34. A positive value turns them left.
			float distanceX = walker.x - doorX;
			
			// Have player walking to the door
			if (distanceX != 0) {
				if (distanceX < 0) {
					walker.walkAndStop(Direction.RIGHT, true);
				} else if(distanceX > 0) {
					walker.walkAndStop(Direction.LEFT, true);
				}
				final MovePath path = new MovePath(2);
				path.addPoint(walker.x, walker.y);
				path.addPoint(doorX, walker.y);
				// Any movement already in progress is stopped before the new MoveAction starts.
				walker.stopMovement();
				walker.startMoveAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
						path, new TriggerCallback(this, 0), null, EasingFunction.sineOut()));
			} else {
				// The player is already at the door, so no walk starts and no callback would fire;
				// the event must advance directly.
				advanceEvent(null);
			}
			break;
		case 2:
			final MovePath path = new MovePath(2);
			path.addPoint(walker.x, walker.y);
			// Only y changes. From the door column the player walks down to y 534, the spot where
			// the entering events place them.
			path.addPoint(walker.x, 534);
			walker.walkAndStop(Direction.DOWN, true);
			walker.startMoveAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path,
					new TriggerCallback(this, 1), null, EasingFunction.sineOut()));	
			EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f, GameContext.instance.stageHud);
			break;
		case 3:
			// After walking through door, close the door and finish the event.
			CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
			finishEvent();
			break;
		}
	}
}
