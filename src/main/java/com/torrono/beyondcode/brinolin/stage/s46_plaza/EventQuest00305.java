/*
 * Configures the shared EventS04 dialogue for the plaza's elder man actor; the third group is a
 * single id rather than an array of ids.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.plaza.PlazaStage;

public class EventQuest00305 extends EventS04
{
	
	public EventQuest00305()
	{
		// Casts the current map layer to PlazaStage at construction, so the event can only be
		// built while that layer is loaded, or the cast throws ClassCastException.
		super(
			((PlazaStage) GameContext.instance.stageAssets.mapLayer).elderManActor,
			true,
			null,
			
		R.string.event_s46_q00305_actor
			
		,	new Integer[]{
				R.string.event_s46_q00305_dialog2A,
				R.string.event_s46_q00305_dialog2B
			}

		,	new Integer[]{
				R.string.event_s46_q00305_dialog2C,
				R.string.event_s46_q00305_dialog2D
			}

		,	R.string.event_s46_q00305_dialog2E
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
