/*
 * Configures the shared EventS04 dialogue for the rich woman actor of the plaza, with a speaker
 * name id and three groups of lines, the last of which holds three ids.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.plaza.PlazaStage;

public class EventQuest00304 extends EventS04
{
	
	/**
	 * Casts the current map layer to PlazaStage at construction, so the event can only be built
	 * while that layer is loaded, or the cast throws ClassCastException.
	 */
	public EventQuest00304()
	{
		super(
			((PlazaStage) GameContext.instance.stageAssets.mapLayer).richWomanActor,
			true,
			null,
		R.string.event_s46_q00304_actor
			
		,	new Integer[]{
				R.string.event_s46_q00304_dialog2A,
				R.string.event_s46_q00304_dialog2B
			}

		,	new Integer[]{
				R.string.event_s46_q00304_dialog2C,
				R.string.event_s46_q00304_dialog2D
			}

		,	new Integer[]{
				R.string.event_s46_q00304_dialog2E,
				R.string.event_s46_q00304_dialog2F,
				R.string.event_s46_q00304_dialog2G
			}
		);
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final void onStart(final String question) {
		
	}

}
