/*
 * Walks the walker 48 pixels right and hands off to the FARM stage. Before moving, step 1 stores
 * the walker's y relative to 678 in the shared EventParameter.entranceOffset, which Event603B adds
 * back. It then starts an eased two-point move with a StageEventHandler and applies the HUD
 * distance offset effect. Step 2 ends the event, and needsTransition performs the stage change and
 * returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s06_intersection;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import app.event.StageEventHandler;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event603A extends EventAbstract {
	public Event603A() { super(SceneType.STAGE); }
	@Override public final String getClassName() { return getClass().getName(); }
	@Override public final boolean runEvent() { return false; }

	@Override
	public final boolean needsTransition() {
		// Asks GameContext for the FARM stage with argument 1, then returns false.
		GameContext.instance.changeStage(StageType.FARM, 1);
		return false;
	}

	@Override public final void onStart(final String actionName) { }

	@Override
	public final void onEventRun(final int eventCount, final String actionName) {
		final WalkingStage walkStage = GameContext.instance.walkingStage;
		final MovePath movePath;

		switch (eventCount) {
			case 0:
				break;

			// Here the stored offset is vertical: y minus 678, so y = 700 stores 22 and y = 660
			// stores -18.
			case 1:
				// Shift to relative coordinates.
				EventParameter.instance.entranceOffset = walkStage.y - 678.0f;

				movePath = new MovePath(2);
				movePath.addPoint(walkStage.x, walkStage.y);
				// The path adds 48 to x from the current spot; from (1200, 700) it ends at (1248,
				// 700).
				movePath.addPoint(walkStage.x + 48.0f, walkStage.y);

				walkStage.walkAndStop(Direction.RIGHT, true);

				final EasingFunction easing = EasingFunction.sineOut();
				final float moveDuration = CommonUtils.walkSpeed;

				// The move takes pathDuration(walkSpeed, path) with sineOut easing, and reports to
				// a handler built from this event and 20.
				walkStage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(moveDuration, movePath), movePath,
						new StageEventHandler(this, 20), null, easing));

				// Feeds the HUD the same path and walkSpeed as the walk.
				EffectHelper.applyDistanceOffset(movePath, moveDuration, 0.01f, GameContext.instance.stageHud);
				break;

			case 2:
				finishEvent();
				break;
		}
	}
}
