/*
 * Scripted walk out through the store door, one step per onEventRun index: index 1 shows wall tile
 * 2, plays the door-open sound and lines the walker up on x = 508. Index 2 walks it to y = 182
 * facing up, and index 3 finishes. Walk ends report through an Event202Callback with step 0 or 1,
 * and index 1 calls advanceEvent straight away when the walker already stands on x = 508.
 * needsTransition changes to the TOWN stage with argument 1 and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import motion.MoveAction;
import motion.MovePath;

import brinolin.store.handler.Event202Callback;

public class Event202A extends EventAbstract {

	public Event202A() {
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
	public boolean needsTransition() {
		GameContext.instance.changeStage(StageType.TOWN, 1);
		return false;
	}

	@Override
	public final void onStart(String arg) {}

	@Override
	public final void onEventRun(int index, String arg) {
		GameContext context = GameContext.instance;
		WalkingStage walker = context.walkingStage;
		StoreStageAssets assets = (StoreStageAssets) context.stageAssets;
		boolean finished = false;
		MovePath path;

		switch (index) {
			case 1:
				// Tile index 2 is set together with the DOOR_OPEN sound; Event202B sets the same
				// tile index again and resets it to 0 with the DOOR_CLOSE sound.
				assets.wallLayer.currentTileIndex = 2;
				CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
				// Walk sideways to the door column first, unless already there
				if (Float.compare(walker.x, 508.0F) == 0) {
					advanceEvent(null);
				}
				else if (walker.x < 508.0F) {
					walker.walkAndStop(Direction.RIGHT, true);
					path = new MovePath(2);
					path.addPoint(walker.x, walker.y);
					path.addPoint(508.0F, walker.y);
					walker.stopMoving();
					walker.registerEntityModifier(new MoveAction(
							CommonUtils.pathDuration( CommonUtils.walkSpeed,
									path), path, new Event202Callback(this, 0), null, EasingFunction.sineOut()));
				}
				else if (walker.x > 508.0F) {
					walker.walkAndStop(Direction.LEFT, true);
					path = new MovePath(2);
					path.addPoint(walker.x, walker.y);
					path.addPoint(508.0F, walker.y);
					walker.stopMoving();
					walker.registerEntityModifier(new MoveAction(
							CommonUtils.pathDuration( CommonUtils.walkSpeed,
									path), path, new Event202Callback(this, 0), null, EasingFunction.sineOut()));
				}
				break;

			case 2:
				path = new MovePath(2);
				path.addPoint(walker.x, walker.y);
				// 182 is an absolute y, and it is the same y that Event202B places the walker at
				// on the way back in.
				path.addPoint(walker.x, 182.0F);

				walker.walkAndStop(Direction.UP, true);
				walker.registerEntityModifier(new MoveAction(
						CommonUtils.pathDuration( CommonUtils.walkSpeed,
								path), path, new Event202Callback(this, 1), null, EasingFunction.sineOut()));
				EffectHelper.applyDistanceOffset(
						path,
						CommonUtils.walkSpeed,
						0.01f, context.stageHud);
				break;

			case 3:
				finished = true;
				break;
		}

		if (finished) { finishEvent(); }
	}
}
