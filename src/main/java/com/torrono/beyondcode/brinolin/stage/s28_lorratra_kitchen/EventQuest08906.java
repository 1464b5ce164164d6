/*
 * Step 1 fades the stage HUD using 0.75, false and Color.b, and hands it a TaskDispatcher built
 * from BookType.DREAM_KINGDOM_RECIPE and 23. Step 2 finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen;

import com.torrono.beyondcode.brinolin.book.booktype.BookType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.TaskDispatcher;

import game.GameContext;
import org.andengine.util.color.Color;

public class EventQuest08906 extends EventAbstract {
	public EventQuest08906() {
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

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onEventRun(final int index, String paramString) {
		if (index == 1) {
			// Nothing in this step moves the event on, so step 2 runs only when the event is run
			// again with index 2.
			GameContext.instance.stageHud.fadeWithCallback(0.75f, false, Color.b, new TaskDispatcher(BookType.DREAM_KINGDOM_RECIPE, 23));
		} else if (index == 2) {
			this.finishEvent();
		}
	}
}
