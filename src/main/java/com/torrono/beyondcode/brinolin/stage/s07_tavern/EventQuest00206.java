/*
 * Runs a three-step talk with the woman02 actor of the TavernQuest2Stage layer. Step 1 starts the
 * talk with a callback to this event, step 2 shows three fixed lines and fades out, and step 3
 * turns the actor up and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.tavern.TavernQuest2Stage;

public class EventQuest00206 extends EventAbstract {

	public EventQuest00206() {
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
		ActorAbstract actor = ((TavernQuest2Stage) GameContext.instance.stageAssets.mapLayer).woman02;

		switch (step) {
			case 1: {
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			}
			case 2: {
				// Here the speaker label, not a line, goes through QuestHelper.resolveForActor, so
				// the shown name can depend on the actor while the three lines stay fixed ids.
				this.appendText(QuestHelper.resolveForActor(actor, R.string.event_s07_q00206_actor)
					, R.string.event_s07_q00206_dialog2A
					, R.string.event_s07_q00206_dialog2B
					, R.string.event_s07_q00206_dialog2C
				);
				this.fadeOut(true);
				break;
			}
			case 3: {
				actor.standFacing(Direction.UP);
				this.finishEvent();
				break;
			}
		}
	}

}
