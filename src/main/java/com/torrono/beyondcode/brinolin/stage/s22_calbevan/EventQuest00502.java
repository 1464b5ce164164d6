/*
 * Builds a talk event for the female wizard actor of the current EvleRelWizardEvent stage. The
 * constructor hands that actor, the speaker name ID and the dialog groups to EventS04. Only the
 * class name, the transition flag and onStart are overridden here.
 */
package com.torrono.beyondcode.brinolin.stage.s22_calbevan;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.calbevan.events.EvleRelWizardEvent;

import game.GameContext;
public class EventQuest00502 extends EventS04 {

	// ****************************************
	// CONSTRUCTOR
	// ****************************************

	public EventQuest00502()
	{
		// The cast requires a EvleRelWizardEvent stage setup. The dialog groups hold two, two
		// and three string IDs, entries 2A to 2G.
		super(
			((EvleRelWizardEvent)GameContext.instance.stageAssets.mapLayer).femaleWizardActor,
			true,
			null,
			R.string.event_s22_q00502_actor,
			new Integer[]{
				R.string.event_s22_q00502_dialog2A,
				R.string.event_s22_q00502_dialog2B
			},
			new Integer[]{
				R.string.event_s22_q00502_dialog2C,
				R.string.event_s22_q00502_dialog2D
			},
			new Integer[]{
				R.string.event_s22_q00502_dialog2E,
				R.string.event_s22_q00502_dialog2F,
				R.string.event_s22_q00502_dialog2G
			}
		);
	}

	// ****************************************
	// METHODS
	// ****************************************
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition()
	{
		// Returns true in every case, with no condition checked.
		return true;
	}
	
	/**
	 * Left empty, so this class adds nothing when the event starts.
	 */
	@Override
	public final void onStart(String eventIdentifier)
	{
	}
}
