/*
 * Builds a talk event for the male wizard actor of the current EvleRelWizardEvent stage. The
 * actor, the speaker name ID and three dialog groups go to the EventS04 constructor. The class
 * itself only overrides the class name, the transition flag and onStart.
 */
package com.torrono.beyondcode.brinolin.stage.s22_calbevan;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.calbevan.events.EvleRelWizardEvent;

import game.GameContext;
public class EventQuest00501 extends EventS04 {

	// ****************************************
	// CONSTRUCTOR
	// ****************************************

	public EventQuest00501()
	{
		// Unlike the 004xx events, this cast requires the stage setup to be a
		// EvleRelWizardEvent. The three dialog groups each hold three string IDs.
		super(
			((EvleRelWizardEvent)GameContext.instance.stageAssets.mapLayer).maleWizardActor,
			true,
			null,
			R.string.event_s22_q00501_actor,
			new Integer[]{
				R.string.event_s22_q00501_dialog2A,
				R.string.event_s22_q00501_dialog2B,
				R.string.event_s22_q00501_dialog2C
			},
			new Integer[]{
				R.string.event_s22_q00501_dialog2D,
				R.string.event_s22_q00501_dialog2E,
				R.string.event_s22_q00501_dialog2F
			},
			new Integer[]{
				R.string.event_s22_q00501_dialog2G,
				R.string.event_s22_q00501_dialog2H,
				R.string.event_s22_q00501_dialog2I
			}
		);
	}
	
	// ****************************************
	// METHODS
	// ****************************************

	@Override
	public final String getClassName()
	{
		// Uses the runtime class, so the reported name always matches the object's actual class.
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition()
	{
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
