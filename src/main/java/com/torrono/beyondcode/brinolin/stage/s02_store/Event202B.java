/*
 * Walk back into the store through the door: needsTransition faces the walker down and returns
 * true. Index 1 fades the HUD, shows wall tile 2, places the walker at (508, 182) on tile (5, 3)
 * and walks it to y = 182 plus its height. Index 2 restores tile 0, plays the door-close sound and
 * finishes. The walk reports its end through a CallbackDispatcher with code 13.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import app.stage.CallbackDispatcher;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import motion.MoveAction;
import motion.MovePath;

public class Event202B extends EventAbstract {

	public Event202B() {
		super(SceneType.STAGE);
	}

	@Override
	public String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public boolean runEvent() {
		// Gives false only when this object is an EventQuest08901 instance; every plain Event202B
		// gets true.
		return true && !(this instanceof EventQuest08901);
	}

	@Override
	public boolean needsTransition() {
		GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
		return true;
	}

	@Override
	public void onStart(String arg) {}

	@Override
	public void onEventRun(int index, String arg) {
		GameContext context = GameContext.instance;
		WalkingStage walker = context.walkingStage;
		StoreStageAssets assets = (StoreStageAssets) context.stageAssets;
		switch (index) {
			case 1:
				context.stageHud.fadeOut(0.5f);
				assets.wallLayer.currentTileIndex = 2;
				Direction facing = Direction.DOWN;
				walker.placeAtTile(
						508.0F, 182.0F,
						5, 3,
						facing);

				MovePath path = EffectHelper.applyDirectionFlags(walker, true, facing, true, 2);
				path.addPoint(walker.x, walker.y);
				// Moves exactly one walker height past the placed y of 182; for a height of 64 the
				// target y is 246.
				path.addPoint(walker.x, walker.height + 182.0F);
				walker.registerEntityModifier(new MoveAction(
						CommonUtils.pathDuration( CommonUtils.walkSpeed,
								path), path, new CallbackDispatcher(this, 13), null, EasingFunction.sineOut()));
				break;

			case 2:
				assets.wallLayer.currentTileIndex = 0;
				CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
				finishEvent();
				break;
		}

	}
}
