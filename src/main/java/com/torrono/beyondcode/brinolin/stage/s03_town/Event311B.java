/*
 * Plays the walk out of the guild door. needsTransition turns the player DOWN. Step 1 fades the
 * HUD over 0.5, lights the guild door with (true, false), places the player at (2000, 460) on tile
 * (21, 6) and walks them down. Step 2 refreshes the tile position, sets the light with (false,
 * true) and finishes.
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

public class Event311B extends EventAbstract {

	@Override
	public final String getClassName() { return this.getClass().getName(); }

	public Event311B() { super(SceneType.STAGE); }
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
				//Zoom camera and walk out of the guild door:
				context.stageHud.fadeOut(0.5F);
				final TownStageAssets assets = (TownStageAssets)GameContext.instance.stageAssets;
				assets.setGuildDoorLit(true, false);
				//x-position: 2000.00                 y-position: 460.00
				final float x_target = 2000.0F;
				final float y_target = 460.0F;
				final Direction faceDir = Direction.DOWN;
				// The placement is done first, so the path built next starts from it.
				stage.placeAtTile(x_target, y_target, 21, 6, faceDir);
				final MovePath path = EffectHelper.applyDirectionFlags(stage, true, faceDir, true, 2);
				path.addPoint(stage.x, stage.y);
				// Unlike the tavern and house1 exits, the end uses getHeightOffset() rather than
				// height. For example, an offset of 40 would end the walk at y 500.
				path.addPoint(stage.x, (stage.getHeightOffset() + y_target));
				final float duration = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
				// CallbackDispatcher index 23 carries this walk's completion.
				MoveAction action = new MoveAction(duration, path, new CallbackDispatcher(this, 23), null, EasingFunction.sineOut());
				stage.registerEntityModifier(action);
			}
			break;

		case 2:
			{
				//Event complete, turn off door light and exit:
				stage.updateTilePosition();
				final TownStageAssets assets = (TownStageAssets)GameContext.instance.stageAssets;
				assets.setGuildDoorLit(false, true);
				finishEvent();
			}
			break;
		}
	}
}
