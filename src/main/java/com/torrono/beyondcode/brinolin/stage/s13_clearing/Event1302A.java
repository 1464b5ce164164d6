/*
 * Runs a stage event whose steps depend on two DORLENEX flags in EventParameter. If the area is
 * locked, or unlocked but unavailable, the player speaks, the text fades and the walker walks a
 * distance of 20 before the event finishes. If both flags are on, the walker goes across to x 288
 * and then up to y 176, and needsTransition sets the next stage to DORLENEX. Each onEventRun call
 * handles one numbered step.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

import brinolin.clearing.ClearingEventListener;

public class Event1302A extends EventAbstract {
	/**
	 * These two alternatives go to showRandomText in step 1 of the locked branch, together with
	 * dialog1b, dialog1c and dialog1d.
	 */
	private final static Integer[] dialog1a = {
		R.string.event_s13_1302A_A_dialog1A, R.string.event_s13_1302A_A_dialog1B
	};

	private final static int dialog1b = R.string.event_s13_1302A_A_dialog1C;

	private final static int dialog1c = R.string.event_s13_1302A_A_dialog1D;

	private final static Integer[] dialog1d = {
		R.string.event_s13_1302A_A_dialog1E, R.string.event_s13_1302A_A_dialog1F
	};

	public Event1302A() {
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
		// The next stage is set only when the area is both unlocked and available, but the method
		// returns true in every case.
		if (EventParameter.instance.isDORLENEXUnlocked && EventParameter.instance.isDORLENEXAvailable) {
			GameContext.instance.setStage(StageType.DORLENEX, 1);
		}
		return true;
	}

	@Override
	public final void onStart(String sackName) {
	}

	@Override
	public final void onEventRun(final int step, String choice) {
		WalkingStage walker = GameContext.instance.walkingStage;
		EventParameter ep = EventParameter.instance;

		// The branches are tested in order, so the third one is reached only with both flags true.
		if (ep.isDORLENEXUnlocked == false) {
			switch (step) {
			case 1:
				showRandomText(ActorType.CHAR_SELF, dialog1a, dialog1b, dialog1c, dialog1d);
				fadeOut(true);
				break;
			case 2:
				walker.walkDistance(20.0f, new SceneActionHandler(this, 28));
				break;
			case 3:
				finishEvent();
				break;
			}
		} else if (ep.isDORLENEXAvailable == false) {
			switch (step) {
			case 1:
				appendText(ActorType.CHAR_SELF, R.string.event_s13_1302A_B_dialog1);
				fadeOut(true);
				break;
			case 2:
				walker.walkDistance(20.0f, new SceneActionHandler(this, 28));
				break;
			case 3:
				finishEvent();
				break;
			}
		} else if (ep.isDORLENEXAvailable && ep.isDORLENEXUnlocked) {
			switch (step) {
			case 1:
				// Example: at x 200 the walker turns RIGHT and the path runs from (200, y) to
				// (288, y). At x 288 no walk is built and the step advances at once.
				if (walker.x != 288) {
					Direction dir = null;
					if (walker.x < 288) {
						dir = Direction.RIGHT;
					} else if (walker.x > 288) {
						dir = Direction.LEFT;
					}
					if (dir != null) {
						walker.walkAndStop(dir, true);
					}
					// The two-point path keeps y unchanged, so this leg is purely horizontal;
					// pathDuration turns walkSpeed and the path into the move's duration.
					MovePath path = new MovePath(2);
					path.addPoint(walker.x, walker.y);
					path.addPoint(288, walker.y);

					walker.stopMoving();
					walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(
						CommonUtils.walkSpeed, path), path, new ClearingEventListener(this, 0),
						null, EasingFunction.sineOut()));
				} else {
					advanceEvent(null);
				}
				break;
			case 2:
				// This second leg runs vertically from the current x to y 176, after step 1 has
				// left the walker at x 288.
				MovePath path = new MovePath(2);

				path.addPoint(walker.x, walker.y);
				path.addPoint(walker.x, 176.0f);

				walker.walkAndStop(Direction.UP, true);
				walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(
					CommonUtils.walkSpeed, path), path, new ClearingEventListener(this, 1), null, EasingFunction.sineOut()));

				// The same path and walkSpeed are passed to applyDistanceOffset on the stage HUD,
				// with a factor of 0.01.
				EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f, GameContext.instance.stageHud);
				break;
			case 3:
				finishEvent();
				break;
			}
		}
	}

}
