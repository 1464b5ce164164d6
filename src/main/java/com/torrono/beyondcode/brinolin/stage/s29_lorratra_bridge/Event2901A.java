/*
 * Lines the hero up on the row at y 324 and then walks them 68 pixels to the right. Leaving the
 * bridge then switches to DREAM_KINGDOM_KITCHEN. Step 1 skips straight on when the hero is already
 * on that row. Step 2 also drives a HUD offset from the same path. Step 3 finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s29_lorratra_bridge;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;
import app.lorratra.DreamBridgeEvent2901Listener;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event2901A extends EventAbstract {
	public Event2901A() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final void onStart(String paramString) {

	}

	/**
	 * Each call switches the stage to DREAM_KINGDOM_KITCHEN with 2 as a side effect, so it should
	 * be asked only once per exit.
	 */
	@Override
	public final boolean needsTransition() {
		// Exiting the map, enter the next map.
		GameContext.instance.changeStage(StageType.DREAM_KINGDOM_KITCHEN, 2);
		return false;
	}

	@Override
	public final void onEventRun(final int index, String paramString) {
		WalkingStage hero = GameContext.instance.walkingStage;

		if (index == 1) {
			// This is an exact float test, so only y of exactly 324.0 skips the walk. For example,
			// y 300 faces DOWN and walks a 24-pixel path, and y 340 faces UP and walks 16 pixels.
			if (hero.y == 324.0f) {
				this.advanceEvent(null);
			} else {
				if (hero.y < 324.0f) {
					hero.walkAndStop(Direction.DOWN, true);
				} else if (hero.y > 324.0f) {
					hero.walkAndStop(Direction.UP, true);
				}

				MovePath vertMove = new MovePath(2);
				vertMove.addPoint(hero.x, hero.y);
				vertMove.addPoint(hero.x, 324.0f);

				hero.stopMoving();
				// The duration grows with path length at CommonUtils.walkSpeed, so a short
				// vertical gap gives a short move.
				float duration = CommonUtils.pathDuration(CommonUtils.walkSpeed, vertMove);
				// The listener is built with this event and 0; the horizontal move in step 2 uses
				// 1.
				hero.startMoveAction(new MoveAction(duration, vertMove, new DreamBridgeEvent2901Listener(this, 0), null, EasingFunction.sineOut()));
			}
		} else if (index == 2) {
			MovePath horzMove = new MovePath(2);
			horzMove.addPoint(hero.x, hero.y);
			// Adding 68 to x moves right, which matches the RIGHT facing set on the next line.
			horzMove.addPoint(hero.x + 68.0f, hero.y);
			hero.walkAndStop(Direction.RIGHT, true);

			float speed = CommonUtils.walkSpeed;
			float duration = CommonUtils.pathDuration(speed, horzMove);
			hero.startMoveAction(new MoveAction(duration, horzMove, new DreamBridgeEvent2901Listener(this, 1), null, EasingFunction.sineOut()));

			float offsetDelay = 0.01f;
			StageHud uiScene = GameContext.instance.stageHud;
			// The HUD offset is given the same path and speed as the hero's move, plus a delay of
			// 0.01.
			EffectHelper.applyDistanceOffset(horzMove, speed, offsetDelay, uiScene);
		} else if (index == 3) {
			this.finishEvent();
		}
	}
}
