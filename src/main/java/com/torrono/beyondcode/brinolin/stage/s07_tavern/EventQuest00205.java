/*
 * Runs a three-step talk with the man02 actor of the TavernQuest2Stage layer. One line is chosen
 * from the player's facing or a random roll, and the actor is left facing down when the event
 * finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import app.dialog.QuestHelper;

import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.tavern.TavernQuest2Stage;

public class EventQuest00205 extends EventAbstract {

	public EventQuest00205() {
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
		// Every line in step 2 carries this one name id. Only lines B and D pass through
		// QuestHelper.resolveForActor with the actor; the others go to appendText as plain ids.
		Integer actorName = R.string.event_s07_q00205_actor;
		GameContext context = GameContext.instance;
		WalkingStage player = context.walkingStage;
		ActorAbstract actor = ((TavernQuest2Stage) context.stageAssets.mapLayer).man02;

		switch (step) {
			case 1: {
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			}
			case 2: {
				// A player facing down always gets line A and skips the roll. Any other facing
				// picks one of B to E by a roll whose cases cover 0 to 3.
				if (player.facing == Direction.DOWN) {
					this.appendText(actorName, R.string.event_s07_q00205_dialog2A);
				}
				else {
					switch (CommonUtils.randomInt(0, 3)) {
						case 0:
							this.appendText(actorName, QuestHelper.resolveForActor(actor, R.string.event_s07_q00205_dialog2B));
							break;
						case 1:
							this.appendText(actorName, R.string.event_s07_q00205_dialog2C);
							break;
						case 2:
							this.appendText(actorName, QuestHelper.resolveForActor(actor, R.string.event_s07_q00205_dialog2D));
							break;
						case 3:
							this.appendText(actorName, R.string.event_s07_q00205_dialog2E);
							break;
					}
				}
				this.fadeOut(true);
				break;
			}
			case 3: {
				// Step 3 turns the actor down whatever way it faced during the talk.
				actor.standFacing(Direction.DOWN);
				this.finishEvent();
				break;
			}
		}
	}

}
