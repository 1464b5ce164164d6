/*
 * Sets up an event for the first birdfolk man on the daytime map, handing EventS04 the actor, the
 * speaker name and three groups of dialog lines, with six, five and three lines.
 */
package com.torrono.beyondcode.brinolin.stage.s44_library_entrance;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.raldarix.RaldaRixDaytimeEvent;

public class EventQuest00403 extends EventS04 {
	
	public EventQuest00403() {
		// The actor is read from the current map layer when the event is built, so that layer must
		// already be a RaldaRixDaytimeEvent, or the cast throws.
		super(
				// birdFolkMan
				((RaldaRixDaytimeEvent) GameContext.instance.stageAssets.mapLayer).birdFolkMan01,
				true,
				null,
				R.string.event_s44_q00403_actor,
				new Integer[] {
						R.string.event_s44_q00403_dialog2A,
						R.string.event_s44_q00403_dialog2B,
						R.string.event_s44_q00403_dialog2C,
						R.string.event_s44_q00403_dialog2D,
						R.string.event_s44_q00403_dialog2E,
						R.string.event_s44_q00403_dialog2F
				},
				new Integer[] {
						R.string.event_s44_q00403_dialog2G,
						R.string.event_s44_q00403_dialog2H,
						R.string.event_s44_q00403_dialog2I,
						R.string.event_s44_q00403_dialog2J,
						R.string.event_s44_q00403_dialog2K
				},
				new Integer[] {
						R.string.event_s44_q00403_dialog2L,
						R.string.event_s44_q00403_dialog2M,
						R.string.event_s44_q00403_dialog2N
				} 
		);
	}
	
	@Override
	public final String getClassName() { return this.getClass().getName(); }
	@Override
	public final boolean needsTransition() { return true; }
	@Override
	public final void onStart(String arg) { }

}
