/*
 * Binds the shared EventS04 behaviour to the rich man actor of the current LordeNiaStage, passing
 * it a speaker name ID and three groups of dialog IDs of two, three and two lines. needsTransition
 * always returns true, and onStart does nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s38_desert_house;

import app.lordenia.stage.LordeNiaStage;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00404 extends EventS04
{
	/* Constructor. */

	public EventQuest00404()
	{
		// The cast requires the current stage to be a LordeNiaStage at the moment this object
		// is constructed.
		super(
			((LordeNiaStage) GameContext.instance.stageAssets.mapLayer).desertRichman01Actor, true, null, 
			R.string.event_s38_q00404_actor, 
			new Integer[]{R.string.event_s38_q00404_dialog2A, R.string.event_s38_q00404_dialog2B},
			new Integer[]{R.string.event_s38_q00404_dialog2C, R.string.event_s38_q00404_dialog2D, R.string.event_s38_q00404_dialog2E},
			new Integer[]{R.string.event_s38_q00404_dialog2F, R.string.event_s38_q00404_dialog2G}
		);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final String getClassName() 
	{ 
		return this.getClass().getName();
	}
	
	// ===========================================================
	// Methods
	// ===========================================================

	// --- --- --- --- --- EVENT LOGIC --- --- --- --- ---

	@Override
	public final boolean needsTransition()
	{
		// Always true with no side effects, unlike EventQuest00402, where needsTransition also
		// writes quest state.
		return true;
	}

	@Override
	public final void onStart(String args)
	{
	}
}
