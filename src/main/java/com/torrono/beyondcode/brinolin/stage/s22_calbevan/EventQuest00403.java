/*
 * Builds a talk event for the girl01 actor of the current CalbeVanTimeSlotEvent stage. The
 * constructor passes the actor, the speaker name ID and three equal dialog groups to the EventS04
 * constructor. Apart from that, the class only overrides the class name, the transition flag and
 * onStart.
 */
package com.torrono.beyondcode.brinolin.stage.s22_calbevan;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.calbevan.events.CalbeVanTimeSlotEvent;

import game.GameContext;
public class EventQuest00403 extends EventS04 {

	// ****************************************
	// CONSTRUCTOR
	// ****************************************

	public EventQuest00403()
	{
		// The cast requires a CalbeVanTimeSlotEvent stage setup. The three dialog groups each
		// hold three string IDs, entries 2A to 2I in order.
		super(
			((CalbeVanTimeSlotEvent)GameContext.instance.stageAssets.mapLayer).girl01Actor,
			true,
			null,
			R.string.event_s22_q00403_actor,
			new Integer[]{
				R.string.event_s22_q00403_dialog2A,
				R.string.event_s22_q00403_dialog2B,
				R.string.event_s22_q00403_dialog2C
			},
			new Integer[]{
				R.string.event_s22_q00403_dialog2D,
				R.string.event_s22_q00403_dialog2E,
				R.string.event_s22_q00403_dialog2F
			},
			new Integer[]{
				R.string.event_s22_q00403_dialog2G,
				R.string.event_s22_q00403_dialog2H,
				R.string.event_s22_q00403_dialog2I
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
