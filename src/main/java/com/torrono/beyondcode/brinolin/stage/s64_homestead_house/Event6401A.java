/*
 * Walks the player out of the house to the homestead. needsTransition performs the stage change
 * itself: it maps the stored entry point to a homestead entry index, calls changeStage, and
 * returns false. onEventRun works through numbered steps. Step 1 plays the door sound, shows the
 * door and lines the player up with the chosen door. Step 2 walks the player down to y 650 and
 * moves the HUD by the same path. Step 3 ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s64_homestead_house;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;

import entity.Entity;

import motion.MoveAction;
import motion.MovePath;

// Leaving the house through one of its doors to the homestead.
public class Event6401A extends EventAbstract {

	public Event6401A() {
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
		int entryPoint = StageParameter.instance.stageEntryPoint;
		// Entry point 1 maps to index 2 and entry point 2 maps to index 3. Any other entry point
		// leaves Integer.MIN_VALUE, and that value is passed to changeStage as it stands.
		int entryIndex = Integer.MIN_VALUE;

		switch (entryPoint) {
			case 1:
				entryIndex = 2;
				break;
			case 2:
				entryIndex = 3;
				break;
		}

		GameContext.instance.changeStage(StageType.HOMESTEAD, entryIndex);
		// The other events in this package return true here.
		return false;
	}

	@Override
	public final void onEventRun(int moveIndex, String arg) {
		GameContext gameContext = GameContext.instance;
		Entity door = ((HomesteadHouseStageAssets) gameContext.stageAssets).doorSprite;
		WalkingStage stage = gameContext.walkingStage;
		switch (moveIndex) {
		case 1:
			// The arg "houseA" picks the door at x 184, and any other arg picks x 394. A null arg
			// throws NullPointerException at equals.
			float playerX = 184F;
			if (!arg.equals("houseA")) {
				playerX = 394F;
			}
			CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
			door.visible = true;
			float stageX = stage.x;
			// The comparison is exact. Only a player already at exactly the door x skips the walk
			// and goes straight on through advanceEvent.
			if (stageX != playerX) {
				if (stageX < playerX) {
					stage.walkAndStop(Direction.RIGHT, true);
				} else if (stageX > playerX) {
					stage.walkAndStop(Direction.LEFT, true);
				}
				// The walk direction is set toward the target before this two-point path is built
				// from the current position. stopMoving is then called before the eased MoveAction
				// is registered.
				MovePath movePath1 = new MovePath(2);
				movePath1.addPoint(stage.x, stage.y);
				movePath1.addPoint(playerX, stage.y);
				stage.stopMoving();
				// pathDuration scales the time with the path length at walkSpeed, so a player at x
				// 300 walks 116 pixels to the door at 184. When the move ends, it calls back with
				// index 9, with sine-out easing.
				stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath1), movePath1, new EventCallback(this, 9), null,
						EasingFunction.sineOut()));
			} else {
				advanceEvent(null);
			}
			break;

		case 2:
			// The path keeps the current x and goes straight down to y 650. SceneActionHandler
			// index 28 is called when the walk ends.
			MovePath movePath2 = new MovePath(2);
			movePath2.addPoint(stage.x, stage.y);
			movePath2.addPoint(stage.x, 650F);
			stage.followPath(movePath2, new SceneActionHandler(this, 28));
			StageHud hud = GameContext.instance.stageHud;
			// The HUD gets an offset along the same path and walk speed, using the factor 0.01.
			EffectHelper.applyDistanceOffset(movePath2, CommonUtils.walkSpeed, 0.01F, hud);
			break;
		case 3:
			finishEvent();
			break;
		}
	}



}
