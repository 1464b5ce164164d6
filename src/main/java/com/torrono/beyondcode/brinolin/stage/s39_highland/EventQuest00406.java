/*
 * Configures a talk with birdFolkWoman01 only through EventS04's constructor. It passes true, a
 * null direction and a name resource id in place of an ActorType. It also passes three arrays of
 * dialogue ids with 3, 3 and 4 entries. The actor comes from the current map layer, which must be
 * a HighlandTownEvent when this is constructed, or the cast throws ClassCastException.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import airship.HighlandTownEvent;

import game.GameContext;
/**
 * Talking to a birdfolk townsperson.
 */
public class EventQuest00406 extends EventS04 {

	public EventQuest00406() {
		super(((HighlandTownEvent)GameContext.instance.stageAssets.mapLayer).birdFolkWoman01, true, null, R.string.event_s39_q00406_actor,
			new Integer[] { R.string.event_s39_q00406_dialog2A, R.string.event_s39_q00406_dialog2B, R.string.event_s39_q00406_dialog2C }, 
			new Integer[] { R.string.event_s39_q00406_dialog2D, R.string.event_s39_q00406_dialog2E, R.string.event_s39_q00406_dialog2F }, 
			new Integer[] { R.string.event_s39_q00406_dialog2G, R.string.event_s39_q00406_dialog2H, R.string.event_s39_q00406_dialog2I, R.string.event_s39_q00406_dialog2J });
	}
	
	@Override
	public String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public boolean needsTransition() {
		return true;
	}
	
	@Override
	public void onStart(String eventId) { }
}
