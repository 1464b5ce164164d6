/*
 * Places the walker near x 722 and walks it 80 pixels down. Step 1 reads the shared
 * EventParameter.entranceOffset, fades the HUD, places the walker at a tile facing down, gets a
 * two-point path from EffectHelper.applyDirectionFlags and starts an eased MoveAction. Step 2 ends
 * the event, and needsTransition turns the walker down before returning true.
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

public class Event602B extends EventAbstract {
	public Event602B() { super(SceneType.STAGE); }
	@Override public final String getClassName() { return getClass().getName(); }
    @Override public final boolean runEvent() { return true; }

	@Override
	public final boolean needsTransition() {
		// Sets the downward facing here, before the event steps run.
		GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
		return true;
	}

	@Override public final void onStart(final String actionName) { }

	@Override
	public final void onEventRun(final int eventCount, final String actionName) {
		final GameContext context = GameContext.instance;
		final WalkingStage walkStage = context.walkingStage;
		final StageEventHandler walkListener;
		final MovePath movePath;

		switch (eventCount) {
			case 0:
				break;

			case 1:
				// entranceOffset is shared state: Event602A writes an x offset there and Event603A
				// a y offset. Whatever value was stored last is read here.
				final float offset = EventParameter.instance.entranceOffset;

				context.stageHud.fadeOut(0.5f);
				// Negative offsets are clamped to 0, so x never drops below 722: offset 18 places
				// the walker at x 740, and offset -22 places it at x 722.
				walkStage.placeAtTile(722.0f + (offset < 0.0f ? 0.0f : offset), 296.0f, 9,4, Direction.DOWN);

				// The points are added after placement, so the downward walk starts at the placed
				// spot; from y 296 it ends at y 376.
				movePath = EffectHelper.applyDirectionFlags(walkStage, true, Direction.DOWN, true, 2);
				movePath.addPoint(walkStage.x, walkStage.y);
				movePath.addPoint(walkStage.x, walkStage.y + 80.0f);

				walkListener = new StageEventHandler(this, 19);
				// Uses the same walkSpeed-based duration and sineOut easing as the other moves,
				// with a handler built from this event and 19.
				walkStage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath,
						walkListener, null, EasingFunction.sineOut()));
				break;

			case 2:
				finishEvent();
				break;
		}
	}
}
