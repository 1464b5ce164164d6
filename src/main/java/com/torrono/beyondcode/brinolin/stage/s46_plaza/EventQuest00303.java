/*
 * Sets up a plaza quest dialogue with the woman actor for the shared EventS04 flow, passing her
 * speaker name and three groups of dialogue ids.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.plaza.PlazaStage;

public class EventQuest00303 extends EventS04
{
	
	/**
	 * Casts the current map layer to PlazaStage at construction, so the event must be built while
	 * that layer is loaded or the cast throws ClassCastException.
	 */
	public EventQuest00303()
	{
		super(
			((PlazaStage) GameContext.instance.stageAssets.mapLayer).womanActor,
			true,
			null,
			R.string.event_s46_q00303_actor
			
		,	new Integer[]{
				R.string.event_s46_q00303_dialog2A,
				R.string.event_s46_q00303_dialog2B
			}

		,	new Integer[]{
				R.string.event_s46_q00303_dialog2C,
				R.string.event_s46_q00303_dialog2D
			}

		,	new Integer[]{
				R.string.event_s46_q00303_dialog2E,
				R.string.event_s46_q00303_dialog2F
			}
		);
	}
	
	@Override
	public final String getClassName() {
		// Unlike the other quest events here, this one returns null for its class name and false
		// for needsTransition.
		return null;
	}
	
	@Override
	public final boolean needsTransition() {
		return false;
	}
	
	@Override
	public final void onStart(final String question) {
		
	}

}
