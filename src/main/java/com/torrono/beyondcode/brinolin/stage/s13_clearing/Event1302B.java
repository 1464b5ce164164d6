/*
 * Ends a stage scene. The HUD fades, the walker is placed on a fixed tile facing down and walks
 * straight down, and then the event finishes. needsTransition turns the walker down first, and
 * step 2 refreshes its tile position after the move.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event1302B extends EventAbstract {
	public Event1302B() {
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
		GameContext context = GameContext.instance;
		WalkingStage walker = context.walkingStage;
		walker.setFacing(Direction.DOWN, true);
		return true;
	}

	@Override
	public final void onStart(String sackName) {
	}

	@Override
	public final void onEventRun(int step, String choice) {
		GameContext context = GameContext.instance;
		WalkingStage walker = context.walkingStage;

		switch (step) {
		case 1:
			MovePath path;

			context.stageHud.fadeOut(0.5f);

			// Placing the walker at tile (288, 176) first means the path below starts from that
			// known point.
			walker.placeAtTile(288, 176, 3, 4, Direction.DOWN);

			path = EffectHelper.applyDirectionFlags(walker, true, Direction.DOWN, true, 2);
			path.addPoint(walker.x, walker.y);
			// The target y is the walker's height plus 176 plus 60; for a height of 32 the walk
			// ends at y 268, with x unchanged.
			path.addPoint(walker.x, walker.height + 176.0f + 60.0f);

			walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(
				CommonUtils.walkSpeed, path), path, new EventCallback(this, 12), null, EasingFunction.sineOut()));
			break;
		case 2:
			// The tile position is updated from the pixel position the walk left behind, before
			// the event finishes.
			walker.updateTilePosition();
			finishEvent();
			break;
		}
	}

}
