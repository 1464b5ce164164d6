/*
 * Builds a talk event for the male wizard actor of the current CalbeVanTimeSlotEvent stage. The
 * constructor hands that actor, the speaker name ID and three dialog groups to the EventS04 base
 * class. The class itself only overrides the class name, the transition flag and onStart.
 */
package com.torrono.beyondcode.brinolin.stage.s22_calbevan;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.calbevan.events.CalbeVanTimeSlotEvent;

import game.GameContext;
public class EventQuest00402 extends EventS04 {

	// ****************************************
	// CONSTRUCTOR
	// ****************************************

	public EventQuest00402()
	{
		// The cast requires a CalbeVanTimeSlotEvent stage setup. The dialog groups hold three,
		// two and three string IDs, the first being entries 2A to 2C.
		super(
			((CalbeVanTimeSlotEvent)GameContext.instance.stageAssets.mapLayer).wizardMaleActor,
			true,
			null,
			R.string.event_s22_q00402_actor,
			new Integer[]{
				R.string.event_s22_q00402_dialog2A,
				R.string.event_s22_q00402_dialog2B,
				R.string.event_s22_q00402_dialog2C
			},
			new Integer[]{
				R.string.event_s22_q00402_dialog2D,
				R.string.event_s22_q00402_dialog2E
			},
			new Integer[]{
				R.string.event_s22_q00402_dialog2F,
				R.string.event_s22_q00402_dialog2G,
				R.string.event_s22_q00402_dialog2H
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
