/*
 * Configures a talk with birdFolkMan04 only through EventS04's constructor. It passes true, a null
 * direction and a name resource id in place of an ActorType. It also passes three arrays of
 * dialogue ids with 3, 2 and 3 entries. The actor is read from the current map layer, which must
 * be a HighlandTownEvent at construction.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import airship.HighlandTownEvent;

import game.GameContext;
/**
 * Talking to a birdfolk townsperson.
 */
public class EventQuest00407 extends EventS04 {

	public EventQuest00407() {
		super(((HighlandTownEvent)GameContext.instance.stageAssets.mapLayer).birdFolkMan04, true, null, R.string.event_s39_q00407_actor,
			new Integer[] { R.string.event_s39_q00407_dialog2A, R.string.event_s39_q00407_dialog2B, R.string.event_s39_q00407_dialog2C }, 
			new Integer[] { R.string.event_s39_q00407_dialog2D, R.string.event_s39_q00407_dialog2E }, 
			new Integer[] { R.string.event_s39_q00407_dialog2F, R.string.event_s39_q00407_dialog2G, R.string.event_s39_q00407_dialog2H });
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
