/*
 * Entry walk on the store stage: needsTransition turns the walker to face up and returns true.
 * Index 1 fades the HUD over 0.5, hides centerAOneTexture, snaps the walker to grid cell (6, 7),
 * pauses it and walks it along y to 640 minus its height. That MoveAction reports its end through
 * a CallbackDispatcher with code 12. Index 2 turns the texture back on and finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import app.event.util.EasingFunction;
import app.stage.CallbackDispatcher;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import motion.MoveAction;
import motion.MovePath;

public class Event201B extends EventAbstract {

	public Event201B() {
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
		GameContext context = GameContext.instance;
		context.walkingStage.setFacing(Direction.UP, true);
		return true;
	}

	@Override
	public final void onStart(String arg) {}

	@Override
	public final void onEventRun(int index, String arg) {
		GameContext context = GameContext.instance;
		WalkingStage walker = context.walkingStage;
		switch (index) {
			case 1:
				context.stageHud.fadeOut(0.5f);
				((StoreStageAssets) GameContext.instance.stageAssets).centerAOneTexture.deactivate();
				walker.placeAtGrid(6, 7, Direction.RIGHT);
				walker.setPaused(true);
				walker.walkAndStop(Direction.UP, true);
				MovePath path = new MovePath(2);
				path.addPoint(
						walker.x,
						walker.y);
				// Subtracting the height makes y plus height land on 640; for a walker 64 high the
				// target y is 576.
				path.addPoint(
						walker.x,
						640.0F - walker.height);
				walker.registerEntityModifier(new MoveAction(
						CommonUtils.pathDuration( CommonUtils.walkSpeed,
								path), path, new CallbackDispatcher(this, 12), null, EasingFunction.sineOut()));
				break;

			case 2:
				StoreStageAssets assets = (StoreStageAssets) context.stageAssets;
				assets.centerAOneTexture.activate();
				finishEvent();
				break;
		}
	}
}
