package com.torrono.beyondcode.brinolin.stage.s38_desert_house;

import app.lordenia.stage.LordeNiaStage;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

/**
 * Small-talk event for the desert informant. EventS04 gets the speaker, a name resource and three
 * dialogue groups, and the spoken lines come from those groups.
 */
public class EventQuest00403 extends EventS04
{
	// ===========================================================
	// Constructor
	// ===========================================================

	public EventQuest00403()
	{
		// The actor is read from the current stage while this object is being built, so it must be
		// constructed only while a LordeNiaStage is current.
		super(
			((LordeNiaStage) GameContext.instance.stageAssets.mapLayer).desertInformantActor, true, null, 
			R.string.event_s38_q00403_actor, 
			new Integer[]{R.string.event_s38_q00403_dialog2A, R.string.event_s38_q00403_dialog2B, R.string.event_s38_q00403_dialog2C},
			new Integer[]{R.string.event_s38_q00403_dialog2D, R.string.event_s38_q00403_dialog2E, R.string.event_s38_q00403_dialog2F},
			new Integer[]{R.string.event_s38_q00403_dialog2G, R.string.event_s38_q00403_dialog2H, R.string.event_s38_q00403_dialog2I}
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
		return true;
	}
	
	@Override
	public final void onStart(String args)
	{
	}
}
