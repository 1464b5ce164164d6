/*
 * Lines the hero up on the row at y 324 and then walks them 68 pixels to the left. Leaving then
 * switches the stage to DREAM_KINGDOM_THRONE. Step 1 skips ahead when the hero is already on the
 * row. Step 2 also applies a HUD offset from the same path. Step 3 finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s29_lorratra_bridge;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;
import app.lorratra.DreamBridgeEvent2902Listener;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event2902A extends EventAbstract {
	public Event2902A() {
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
	 * Each call switches the stage to DREAM_KINGDOM_THRONE with 1 as a side effect, so it should
	 * be asked only once per exit.
	 */
	@Override
	public final boolean needsTransition() {
		// Exiting the map, enter the next map.
		GameContext.instance.changeStage(StageType.DREAM_KINGDOM_THRONE, 1);
		return false;
	}

	@Override
	public final void onEventRun(final int index, String paramString) {
		WalkingStage hero = GameContext.instance.walkingStage;

		if (index == 1) {
			// This is an exact float test, so only y of exactly 324.0 skips the walk. For example,
			// y 330 faces UP and walks 6 pixels, and y 310 faces DOWN and walks 14 pixels.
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
				// The duration follows the path length at CommonUtils.walkSpeed.
				float duration = CommonUtils.pathDuration(CommonUtils.walkSpeed, vertMove);
				// The listener is built with this event and 0; the horizontal move in step 2 uses
				// 1.
				hero.startMoveAction(new MoveAction(duration, vertMove, new DreamBridgeEvent2902Listener(this, 0), null, EasingFunction.sineOut()));
			}
		} else if (index == 2) {
			MovePath horzMove = new MovePath(2);
			horzMove.addPoint(hero.x, hero.y);
			// Subtracting 68 from x moves left, which matches the LEFT facing set on the next
			// line.
			horzMove.addPoint(hero.x - 68.0f, hero.y);
			hero.walkAndStop(Direction.LEFT, true);

			float speed = CommonUtils.walkSpeed;
			float duration = CommonUtils.pathDuration(speed, horzMove);
			hero.startMoveAction(new MoveAction(duration, horzMove, new DreamBridgeEvent2902Listener(this, 1), null, EasingFunction.sineOut()));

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
