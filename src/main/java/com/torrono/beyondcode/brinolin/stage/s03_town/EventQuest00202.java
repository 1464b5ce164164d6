/*
 * Plays a short talk with the town's wanderer. Beat 1 starts the wanderer's talk, beat 2 turns it
 * to its talk facing and shows the silent message under its own name string, and beat 3 turns it
 * down and finishes. The wanderer is read on each call from the map layer cast to TownStageSetup,
 * so the current stage must be that type.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.event.TownStageSetup;

public class EventQuest00202 extends EventAbstract {

	public EventQuest00202() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final void onStart(String param) {}
	
	@Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final void onEventRun(int stepId, String param) {
		final GameContext context = GameContext.instance;
		final ActorAbstract wanderer = ((TownStageSetup)context.stageAssets.mapLayer).wanderer;

		switch (stepId) {
			case 1:
				wanderer.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				wanderer.standFacing(wanderer.getTalkFacing());
				this.appendText(R.string.event_s03_q00202_actor, R.string.event_message_silent);
				this.fadeOut(true);
				break;
			case 3:
				// Always ends facing down, whatever direction getTalkFacing gave in beat 2.
				wanderer.standFacing(Direction.DOWN);
				this.finishEvent();
				break;
		}
	}
	
}
