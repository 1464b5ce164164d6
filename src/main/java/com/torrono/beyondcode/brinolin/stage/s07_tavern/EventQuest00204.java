/*
 * Runs a three-step talk with the wanderer actor of the TavernQuest2Stage layer. Step 1 begins the
 * talk with a callback to this event, and step 2 turns the actor toward its talk facing and shows
 * its name with the silent-message string. Step 3 finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.tavern.TavernQuest2Stage;

public class EventQuest00204 extends EventAbstract {

	public EventQuest00204() {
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
	public final void onStart(String args) {
	}

	@Override
	public final void onEventRun(int step, String args) {
		// The layer is cast again on every step, so it must stay a TavernQuest2Stage until step 3
		// or the cast throws ClassCastException.
		ActorAbstract actor = ((TavernQuest2Stage) GameContext.instance.stageAssets.mapLayer).wanderer;

		switch (step) {
			case 1: {
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			}
			case 2: {
				actor.standFacing(actor.getTalkFacing());
				this.appendText(R.string.event_s07_q00204_actor
					, R.string.event_message_silent
				);
				this.fadeOut(true);
				break;
			}
			case 3: {
				this.finishEvent();
				break;
			}
		}
	}

}
