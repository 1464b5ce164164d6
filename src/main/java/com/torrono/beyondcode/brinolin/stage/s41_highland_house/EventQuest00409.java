/*
 * Builds a stock EventS04 conversation whose actor is chosen when getActor is called, not at
 * construction, so one event serves both the highland house and the highland attic. The
 * constructor passes a null actor together with a name and three groups of two dialog ids.
 * getActor then resolves the actor from selectedOption.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import app.aldato.AldaToStageEvent;

import game.GameContext;
import app.stage.highlandattic.HighlandAtticBirdFolkStage;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00409 extends EventS04 {

	/*
	 * Constructor(s)
	 */
	public EventQuest00409() {
		super(null, true, null, R.string.event_s41_q00409_actor
				, new Integer[]{R.string.event_s41_q00409_dialog2A, R.string.event_s41_q00409_dialog2B}
				, new Integer[]{R.string.event_s41_q00409_dialog2C, R.string.event_s41_q00409_dialog2D}
				, new Integer[]{R.string.event_s41_q00409_dialog2E, R.string.event_s41_q00409_dialog2F});
	}

	/*
	 * Getters & Setters
	 */
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(final String option) {}

	@Override
	public final ActorAbstract getActor() {
		ActorAbstract actor = null;

		// selectedOption must be non-null because equals is called on it. Only "highland_house"
		// and "highland_attic" yield an actor; any other value returns null. Each cast requires
		// the matching map layer type to be loaded at the time of the call.
		if(this.selectedOption.equals("highland_house")) {
			actor = ((AldaToStageEvent)GameContext.instance.stageAssets.mapLayer).womanActor01;
		}
		else if(this.selectedOption.equals("highland_attic")) {
			actor = ((HighlandAtticBirdFolkStage)GameContext.instance.stageAssets.mapLayer).birdFolkWoman01;
		}

		return actor;
	}
}
