/*
 * Places the hero at pixel (364, 324) on the bridge, walks them 120 pixels right and fades the
 * stage HUD out over 0.5. Step 2 finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s29_lorratra_bridge;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event2902B extends EventAbstract {
	public Event2902B() {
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
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String paramString) {

	}

	@Override
	public final void onEventRun(final int index, String paramString) {
		final WalkingStage hero = GameContext.instance.walkingStage;

		if (index == 1) {
			// y 324 is the same row that the exit events walk to before leaving.
			hero.placeAtPixel(364.0f, 324.0f, 13, 3);

			MovePath horzMove = GameUtils.setFlagAndCreate(hero, true, 2);
			// The path starts from hero.x and hero.y read after placeAtPixel; if those are 364 and
			// 324, it ends at x 484.
			horzMove.addPoint(hero.x, hero.y);
			horzMove.addPoint(hero.x + 120.0f, hero.y);
			// index is 1 in this branch, so the SceneActionHandler receives 28.
			hero.startPath(horzMove, new SceneActionHandler(this, index + 27));
			GameContext.instance.stageHud.fadeOut(0.5f);
		} else if (index == 2) {
			this.finishEvent();
		}
	}
}
