/*
 * Walks the player into the house through one of its two doors. needsTransition turns the player
 * to face up and returns true. Step 1 shows the door, places the player at that door's x on y 650,
 * walks them 100 pixels up and fades the HUD out over half a second. Step 2 plays the closing
 * sound, hides the player and the door, and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s64_homestead_house;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import entity.Entity;

import motion.MovePath;

// Entering the house through one of its doors; the door closes behind the player.
public class Event6401B extends EventAbstract {
	public Event6401B() {
		super(SceneType.STAGE);
	}

	@Override
	public final boolean runEvent() {
		return true;
	}


	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final void onStart(String arg) {
	}


	@Override
	public final boolean needsTransition() {
		GameContext.instance.walkingStage.setFacing(Direction.UP, true);
		return true;
	}


	@Override
	public final void onEventRun(int moveIndex, String arg) {
		GameContext gameContext = GameContext.instance;
		Entity door = ((HomesteadHouseStageAssets) gameContext.stageAssets).doorSprite;
		WalkingStage stage = gameContext.walkingStage;
		switch (moveIndex) {
			case 1:
				door.visible = true;
				// The arg "houseA" gives x 184 and any other arg gives 394; the y is always 650. A
				// null arg throws at equals.
				stage.placeAtPixel(arg.equals("houseA") ? 184F : 394f, 650f, 3, 6);
				// The path is built by GameUtils with the flag true and room for two points.
				MovePath movePath1 = GameUtils.setFlagAndCreate(stage, true, 2);
				movePath1.addPoint(stage.x, stage.y);
				// The target is 100 pixels above the start, for example from y 650 to 550.
				// SceneActionHandler index 28 is called when the walk ends.
				movePath1.addPoint(stage.x, stage.y - 100F);
				stage.followPath(movePath1, new SceneActionHandler(this, 28));
				GameContext.instance.stageHud.fadeOut(0.5f);
				break;
			case 2:
				CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
				// The player stops inside before the door closes behind them.
				stage.disappear();
				// The door is hidden only after the player has disappeared, in the same step as
				// the closing sound.
				door.visible = false;
				finishEvent();
				break;

		}
	}


}
