/*
 * Configures the shared EventS04 dialogue for the man3Actor of PlazaStage, with a speaker name id
 * and three groups of two lines each.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.plaza.PlazaStage;

public class EventQuest00308 extends EventS04
{
	
	/**
	 * Casts the current map layer to PlazaStage at construction, so the event can only be built
	 * while that layer is loaded, or the cast throws ClassCastException.
	 */
	public EventQuest00308()
	{
		super(
			((PlazaStage) GameContext.instance.stageAssets.mapLayer).man3Actor,
			true,
			null,
			R.string.event_s46_q00308_actor
			
		,	new Integer[]{
				R.string.event_s46_q00308_dialog2A,
				R.string.event_s46_q00308_dialog2B
			}

		,	new Integer[]{
				R.string.event_s46_q00308_dialog2C,
				R.string.event_s46_q00308_dialog2D
			}

		,	new Integer[]{
				R.string.event_s46_q00308_dialog2E,
				R.string.event_s46_q00308_dialog2F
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
