/*
 * Walks the walker 48 pixels left and hands off to the TOWN stage. Step 1 turns the walker left,
 * starts an eased two-point move, and applies a distance offset effect to the stage HUD using the
 * same path. Step 2 ends the event. needsTransition performs the stage change itself and returns
 * false.
 */
package com.torrono.beyondcode.brinolin.stage.s06_intersection;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import app.event.StageEventHandler;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event601A extends EventAbstract {
	public Event601A() { super(SceneType.STAGE); }
	@Override public final String getClassName() { return getClass().getName(); }
    @Override public final boolean runEvent() { return true; }

	@Override
	public final boolean needsTransition() {
		// Asks GameContext for the TOWN stage with argument 4 before returning false.
		GameContext.instance.changeStage(StageType.TOWN, 4);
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

			case 1:
				movePath = new MovePath(2);
				// Both points are read from the walker's current position, so the move is a
				// straight 48-pixel shift left from wherever it stands; from (500, 300) it ends at
				// (452, 300).
				movePath.addPoint(walkStage.x, walkStage.y);
				movePath.addPoint(walkStage.x - 48.0f, walkStage.y);

				walkStage.walkAndStop(Direction.LEFT, true);

				final EasingFunction easing = EasingFunction.sineOut();
				final float moveDuration = CommonUtils.walkSpeed;

				// The duration comes from CommonUtils.pathDuration, which is given walkSpeed and
				// this path. sineOut easing makes the walker decelerate toward the end point.
				walkStage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(moveDuration, movePath), movePath,
						new StageEventHandler(this, 17), null, easing));

				// Uses the same path and walkSpeed as the MoveAction, so the HUD effect follows
				// the walk's distance and timing.
				EffectHelper.applyDistanceOffset(movePath, moveDuration, 0.01f, GameContext.instance.stageHud);
				break;

			case 2:
				finishEvent();
				break;
		}
	}
}
