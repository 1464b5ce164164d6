/*
 * Runs a three-step talk with the elderMan01 actor of the TavernQuest2Stage layer. Its action
 * bubble is hidden while it speaks and played again after the talk, just before the event
 * finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.tavern.TavernQuest2Stage;

public class EventQuest00207 extends EventAbstract {

	public EventQuest00207() {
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
		ActorAbstract actor = ((TavernQuest2Stage) GameContext.instance.stageAssets.mapLayer).elderMan01;

		switch (step) {
			case 1: {
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			}
			case 2: {
				// The bubble is hidden before the text is shown so it is off during the dialog;
				// step 3 brings it back with playBubbleAndHide.
				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.setVisible(false);
				// showRandomText gets the name id, then two-entry arrays and one single id. Unlike
				// the idol and bartender talks, no argument here depends on quest state or time
				// slot.
				this.showRandomText(R.string.event_s07_q0020_actor
					, new Integer[] { R.string.event_s07_q00207_dialog2A, R.string.event_s07_q00207_dialog2B }
					, R.string.event_s07_q00207_dialog2C
					, new Integer[] { R.string.event_s07_q00207_dialog2D, R.string.event_s07_q00207_dialog2E }
					, new Integer[] { R.string.event_s07_q00207_dialog2F, R.string.event_s07_q00207_dialog2G }
				);
				this.fadeOut(true);
				break;
			}
			case 3: {
				actor.standFacing(Direction.UP);
				actor.actionBubble.playBubbleAndHide(Integer.MAX_VALUE, null);
				this.finishEvent();
				break;
			}
		}
	}

}
