/*
 * Plays the walk out of the tavern door. needsTransition turns the player DOWN. Step 1 fades the
 * HUD over 0.5, lights the tavern door with (true, false), places the player at (984, 396) on tile
 * (10, 5) and walks them down. Step 2 refreshes the tile position, sets the door light with
 * (false, true) and finishes.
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

public class Event309B extends EventAbstract {

	@Override
	public final String getClassName() { return this.getClass().getName(); }

	public Event309B() { super(SceneType.STAGE); }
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
				//Zoom camera and walk out of the tavern door:
				context.stageHud.fadeOut(0.5F);
				final TownStageAssets assets = (TownStageAssets)GameContext.instance.stageAssets;
				assets.setTavernDoorLit(true, false);
				//x-position: 984.00                 y-position: 396.00
				final float x_target = 984.0F;
				final float y_target = 396.0F;
				final Direction faceDir = Direction.DOWN;
				// Placement comes before applyDirectionFlags, so the path's first point is the
				// placed position.
				stage.placeAtTile(x_target, y_target, 10, 5, faceDir);
				final MovePath path = EffectHelper.applyDirectionFlags(stage, true, faceDir, true, 2);
				path.addPoint(stage.x, stage.y);
				// The end point is y 396 plus the stage height. For example, a height of 48 would
				// give 444, with x unchanged.
				path.addPoint(stage.x, (stage.height + y_target));
				final float duration = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
				// CallbackDispatcher index 22 carries this walk's completion.
				MoveAction action = new MoveAction(duration, path, new CallbackDispatcher(this, 22), null, EasingFunction.sineOut());
				stage.registerEntityModifier(action);
			}
			break;

		case 2:
			{
				//Event complete, turn off door light and exit:
				stage.updateTilePosition();
				final TownStageAssets assets = (TownStageAssets)GameContext.instance.stageAssets;
				assets.setTavernDoorLit(false, true);
				finishEvent();
			}
			break;
		}
	}
}
