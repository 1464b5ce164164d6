/*
 * Places the walker at x 1280, with a y derived from the shared entrance offset, and walks it 120
 * pixels left. Step 1 fades the HUD, places the walker at a tile facing left, gets a two-point
 * path from EffectHelper.applyDirectionFlags and starts an eased MoveAction. Step 2 ends the
 * event, and needsTransition turns the walker left before returning true.
 */
package com.torrono.beyondcode.brinolin.stage.s06_intersection;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import app.event.StageEventHandler;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event603B extends EventAbstract {
	public Event603B() { super(SceneType.STAGE); }
	@Override public final String getClassName() { return getClass().getName(); }
    @Override public final boolean runEvent() { return true; }

	@Override
	public final boolean needsTransition() {
		// Sets the leftward facing before the event steps run.
		GameContext.instance.walkingStage.setFacing(Direction.LEFT, true);
		return true;
	}

	@Override public final void onStart(final String actionName) { }

	@Override public final void onEventRun(final int eventCount, final String actionName) {
		final GameContext context = GameContext.instance;
		final WalkingStage walkStage = context.walkingStage;
		final StageEventHandler walkListener;
		final MovePath movePath;

		switch (eventCount) {
			case 0:
				break;

			case 1:
				// Reads the same shared field that Event603A fills with a y offset; Event602A also
				// writes it with an x offset.
				final float offset = EventParameter.instance.entranceOffset;

				context.stageHud.fadeOut(0.5f);

				// Unlike Event602B, the offset is not clamped: offset 22 gives y 700, and offset
				// -18 gives y 660.
				walkStage.placeAtTile(1280.0f, 678.0f + offset, 12,8, Direction.LEFT);

				// The points are read after placement, so from x 1280 the walk ends at x 1160.
				movePath = EffectHelper.applyDirectionFlags(walkStage, true, Direction.LEFT, true, 2);
				movePath.addPoint(walkStage.x, walkStage.y);
				movePath.addPoint(walkStage.x - 120.0f, walkStage.y);

				// The handler is built from this event and 21 and passed into the eased
				// MoveAction.
				walkListener = new StageEventHandler(this, 21);
				walkStage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath,
						walkListener, null, EasingFunction.sineOut()));
				break;

			case 2:
				finishEvent();
				break;
		}
	}
}
