package com.torrono.beyondcode.brinolin.stage.s22_calbevan;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.calbevan.events.CalbeVanTimeSlotEvent;

import game.GameContext;
/**
 * Wizard female talk event; all of its behavior comes from EventS04, configured by the arguments
 * below.
 */
public class EventQuest00401 extends EventS04 {

	// ****************************************
	// CONSTRUCTOR
	// ****************************************

	public EventQuest00401()
	{
		// The cast requires the current stage setup to be a CalbeVanTimeSlotEvent. The arrays
		// are three dialog groups of two, three and two string IDs.
		super(
			((CalbeVanTimeSlotEvent)GameContext.instance.stageAssets.mapLayer).wizardFemaleActor,
			true,
			null,
			R.string.event_s22_q00401_actor,
			new Integer[]{
				R.string.event_s22_q00401_dialog2A,
				R.string.event_s22_q00401_dialog2B
			},
			new Integer[]{
				R.string.event_s22_q00401_dialog2C,
				R.string.event_s22_q00401_dialog2D,
				R.string.event_s22_q00401_dialog2E
			},
			new Integer[]{
				R.string.event_s22_q00401_dialog2F,
				R.string.event_s22_q00401_dialog2G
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
		return true;
	}
	
	@Override
	public final void onStart(String eventIdentifier)
	{
	}
}
