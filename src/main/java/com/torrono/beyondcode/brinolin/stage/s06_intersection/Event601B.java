/*
 * Places the walker at a fixed spot and walks it 48 pixels right. Step 1 fades the stage HUD,
 * positions the walker, builds a two-point path through GameUtils.setFlagAndCreate and starts it
 * with a SceneActionHandler. Step 2 turns the walker right and finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s06_intersection;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event601B extends EventAbstract {
	public Event601B() { super(SceneType.STAGE); }
	@Override public final String getClassName() { return getClass().getName(); }
    @Override public final boolean runEvent() { return true; }

	@Override public final boolean needsTransition() { return true; }
	@Override public final void onStart(final String actionName) { }

	@Override
	public final void onEventRun(final int eventCount, final String actionName) {
		final GameContext context = GameContext.instance;
		final WalkingStage walkStage = context.walkingStage;
		final SceneActionHandler walkListener;
		final MovePath movePath;

		switch (eventCount) {
			case 0:
				break;

			case 1:
				context.stageHud.fadeOut(0.5f);
				// Placement must come before the path is built, because the path points read
				// walkStage.x and y; built earlier, the walk would start from the old position.
				walkStage.placeAtPixel(436,706,5,8);

				movePath = GameUtils.setFlagAndCreate(walkStage, true, 2);
				movePath.addPoint(walkStage.x, walkStage.y);
				movePath.addPoint(walkStage.x + 48.0f, walkStage.y);

				walkListener = new SceneActionHandler(this, 28);
				walkStage.startPath(movePath, walkListener);
				break;

			case 2:
				// Sets the final facing to right explicitly before the event finishes.
				walkStage.setFacing(Direction.RIGHT, true);
				finishEvent();
				break;
		}
	}
}
