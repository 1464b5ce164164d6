/*
 * Runs a talk with the wandering inn woman in three steps. Step 1 pauses her wander and opens the
 * talk. Step 2 writes one reply and fades out. Step 3 turns her to her talk facing, resumes her
 * wandering and ends the event. She is read from the stage's map layer cast to InnWomanEvent, and
 * InnStageAssets.getMapLayer creates that layer only while quest status 1 is started.
 */
package com.torrono.beyondcode.brinolin.stage.s08_inn;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.battle.effect.EffectHelper;

import game.GameContext;
import stage.inn.InnWomanEvent;

public class EventQuest00201 extends EventAbstract {
	/**
	 * Constructor
	 */
	public EventQuest00201() {
		super(SceneType.STAGE);
	}


	/**
	 * (de)Serialization Procedure
	 */
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}


	/**
	 * Determines whether this event immediately triggers the event class or not.
	 */
	@Override
	public final boolean runEvent() {
		return true;
	}


	/**
	 * Determines whether a transition takes place or the same scene execution takes place.
	 */
	@Override
	public final boolean needsTransition() {
		return true;
	}


	/**
	 * Processes preparation before running the main events.
	 */
	@Override
	public final void onStart(String envInfo) {
	}


	/**
	 * Run for the respective event sequence.
	 */
	@Override
	public final void onEventRun(int sequence, String envInfo) {
		Integer _actorString = R.string.event_s08_q00201_actor;
		// Fetched again on every step, so each step acts on whatever woman the current map layer
		// holds.
		ActorAbstract woman = ((InnWomanEvent)GameContext.instance.stageAssets.mapLayer).woman;

		switch (sequence) {
			case 1:
				woman.pauseWander();
				// CallbackDispatcher(5, this, null) is passed so the talk can report back to this
				// event.
				woman.startTalk(new CallbackDispatcher(5, this, null));
				break;

			case 2:
				String resultString;

				// Picks which reply the woman gives.
				switch (EffectHelper.refreshAndComputeIndex(woman, 0, 3)) {
					case 0:
						appendText(_actorString, R.string.event_s08_q00201_dialog2A);
						break;

					case 1:
						appendText(_actorString, R.string.event_s07_q00201_dialog2B);
						break;

					case 2:
						// Four item strings are handled here, one per value 0 to 3. Any other
						// value leaves resultString null. The chosen name is inserted into
						// dialog2C through String.format, and dialog2D is appended after it in the
						// same call.
						int itemChoice = CommonUtils.randomInt(0, 3);
						switch (itemChoice) {
							case 0:
								resultString = GameHelper.getStringResource(R.string.event_s08_q00201_item1);
								break;

							case 1:
								resultString = GameHelper.getStringResource(R.string.event_s08_q00201_item2);
								break;

							case 2:
								resultString = GameHelper.getStringResource(R.string.event_s08_q00201_item3);
								break;

							case 3:
								resultString = GameHelper.getStringResource(R.string.event_s08_q00201_item4);
								break;

							default:
								resultString = null;
						}
						appendText(_actorString, String.format(GameHelper.getStringResource(R.string.event_s08_q00201_dialog2C), resultString), R.string.event_s08_q00201_dialog2D);
						break;

					case 3:
						// Branch 3 writes two fixed lines with no formatting.
						appendText(_actorString, R.string.event_s08_q00201_dialog2E, R.string.event_s08_q00201_dialog2F);
						break;

					default:
						break;
				}
				// The fade runs after every branch, including an index outside 0 to 3 that appends
				// no text at all.
				fadeOut(true);
				break;

			case 3:
				woman.standFacing(woman.getTalkFacing());
				woman.resumeWander(true);
				finishEvent();
				break;
		}
	}
}
