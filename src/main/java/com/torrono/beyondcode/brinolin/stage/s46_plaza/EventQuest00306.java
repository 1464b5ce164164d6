/*
 * Configures the shared EventS04 dialogue for the plaza's child actor, with a speaker name id and
 * three groups of two lines each.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.plaza.PlazaStage;

public class EventQuest00306 extends EventS04
{
	
	/**
	 * Casts the current map layer to PlazaStage at construction, so the event can only be built
	 * while that layer is loaded, or the cast throws ClassCastException.
	 */
	public EventQuest00306()
	{
		super(
			((PlazaStage) GameContext.instance.stageAssets.mapLayer).childActor,
			true,
			null,
		R.string.event_s46_q00306_actor
			
		,	new Integer[]{
				R.string.event_s46_q00306_dialog2A,
				R.string.event_s46_q00306_dialog2B
			}

		,	new Integer[]{
				R.string.event_s46_q00306_dialog2C,
				R.string.event_s46_q00306_dialog2D
			}

		,	new Integer[]{
				R.string.event_s46_q00306_dialog2E,
				R.string.event_s46_q00306_dialog2F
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
