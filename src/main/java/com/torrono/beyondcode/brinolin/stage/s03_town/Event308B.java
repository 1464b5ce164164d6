/*
 * Plays the walk out of the town's house1 door. Before the steps run, needsTransition turns the
 * player to face DOWN. Step 1 fades the HUD, shows the door sprite, places the player at a fixed
 * tile and moves them down. Step 2 runs after that move, refreshes the tile position, plays the
 * door effect with false, hides the sprite and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.battle.effect.EffectHelper;
import app.stage.CallbackDispatcher;
import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import app.event.util.EasingFunction;
import motion.MovePath;
import motion.MoveAction;

public class Event308B extends EventAbstract {

	@Override
	public final String getClassName() { return this.getClass().getName(); }

	public Event308B() { super(SceneType.STAGE); }
	@Override public final boolean needsTransition() { GameContext.instance.walkingStage.setFacing(Direction.DOWN, true); return true; }
	@Override public final boolean runEvent() { return true; }
	@Override public final void onStart(String roomID) {}

	@Override
	public final void onEventRun(int step, String roomID) {
		GameContext context = GameContext.instance;
		WalkingStage stage = context.walkingStage;

		switch(step) {
		case 1:
			{
				//Zoom camera and walk out of the house1 door:
				context.stageHud.fadeOut(0.5F);
				final TownStageAssets assets = (TownStageAssets)GameContext.instance.stageAssets;
				assets.doorHouse1Sprite.visible = true;

				//x-position: 2254.00                 y-position: 1175.00
				final float x_target = 2254.0F;
				final float y_target = 1175.0F;
				final Direction faceDir = Direction.DOWN;
				// Pixel point (2254, 1175) and tile (23, 14) are both set before the path is
				// built, so the path starts from this placed position.
				stage.placeAtTile(x_target, y_target, 23, 14, faceDir);
				final MovePath path = EffectHelper.applyDirectionFlags(stage, true, faceDir, true, 2);
				path.addPoint(stage.x, stage.y);
				// The end point is y_target plus the stage height. For example, a height of 48
				// would end the walk at y 1223 with x unchanged.
				path.addPoint(stage.x, (stage.height + y_target));
				final float duration = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
				// CallbackDispatcher index 21 is the hook for this walk's completion.
				MoveAction action = new MoveAction(duration, path, new CallbackDispatcher(this, 21), null, EasingFunction.sineOut());
				stage.registerEntityModifier(action);
			}
			break;

		case 2:
			{
				//Event complete, turn off door light and exit:
				stage.updateTilePosition();
				final TownStageAssets assets = (TownStageAssets)GameContext.instance.stageAssets;
				TownStageAssets.playDoorEffect(false);
				assets.doorHouse1Sprite.visible = false;
				finishEvent();
			}
			break;
		}
	}
}
