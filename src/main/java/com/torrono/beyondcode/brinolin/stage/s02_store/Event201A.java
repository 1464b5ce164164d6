/*
 * Scripted walk on the store stage, one step per onEventRun index: index 1 lines the walker up on
 * x = 576, index 2 walks it 50 units along y facing down, and index 3 ends the event. Each walk is
 * a MoveAction handed an Event201Callback that carries this event and a step number (0 or 1). When
 * no sideways move is needed, index 1 calls advanceEvent at once instead of waiting on that
 * callback. needsTransition asks GameContext to change to the HOME stage with argument 2 and
 * returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import motion.MoveAction;
import motion.MovePath;

import brinolin.store.handler.Event201Callback;

public class Event201A extends EventAbstract {

	public Event201A() {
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
		GameContext.instance.changeStage(StageType.HOME, 2);
		return false;
	}

	@Override
	public final void onStart(String arg) {}

	@Override
	public final void onEventRun(int index, String arg) {
		GameContext context = GameContext.instance;
		WalkingStage walker = context.walkingStage;
		StoreStageAssets assets = (StoreStageAssets) context.stageAssets;
		// Deactivated on every call, whatever the index, so the texture stays off for the whole
		// walk.
		assets.centerAOneTexture.deactivate();

		boolean finished = false;
		MovePath path;

		switch (index) {
			case 1:
				// Walk sideways to x = 576 first, unless already there
				if (Float.compare(walker.x, 576) == 0) {
					advanceEvent(null);
				}
				else if (walker.x < 576) {
					walker.walkAndStop(Direction.RIGHT, true);
					path = new MovePath(2);
					path.addPoint(walker.x, walker.y);
					path.addPoint(576, walker.y);
					walker.stopMoving();
					walker.registerEntityModifier(new MoveAction(
							CommonUtils.pathDuration( CommonUtils.walkSpeed,
									path), path, new Event201Callback(this, 0), null, EasingFunction.sineOut()));
				}
				else if (walker.x > 576) {
					walker.walkAndStop(Direction.LEFT, true);
					path = new MovePath(2);
					path.addPoint(walker.x, walker.y);
					path.addPoint(576, walker.y);
					walker.stopMoving();
					walker.registerEntityModifier(new MoveAction(
							CommonUtils.pathDuration( CommonUtils.walkSpeed,
									path), path, new Event201Callback(this, 0), null, EasingFunction.sineOut()));
				}
				break;

			case 2:
				path = new MovePath(2);
				path.addPoint(walker.x, walker.y);
				// The target is 50 added to the current y, not a fixed row, so where this walk
				// ends depends on where index 1 left the walker.
				path.addPoint(walker.x, walker.y + 50);

				walker.walkAndStop(Direction.DOWN, true);
				walker.registerEntityModifier(new MoveAction(
						CommonUtils.pathDuration( CommonUtils.walkSpeed,
								path), path, new Event201Callback(this, 1), null, EasingFunction.sineOut()));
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
