/*
 * Configures a talk with birdFolkMan01 only through EventS04's constructor. It passes true, a null
 * direction, and a name resource id in place of an ActorType. It also passes three arrays of
 * dialogue ids with 3, 2 and 2 entries. The actor comes from the current map layer, which must be
 * a HighlandTownEvent when this is constructed.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import airship.HighlandTownEvent;

import game.GameContext;
/**
 * Talking to a birdfolk townsperson.
 */
public class EventQuest00405 extends EventS04 {

	public EventQuest00405() {
		super(((HighlandTownEvent)GameContext.instance.stageAssets.mapLayer).birdFolkMan01, true, null, R.string.event_s39_q00405_actor,
			new Integer[] { R.string.event_s39_q00405_dialog2A, R.string.event_s39_q00405_dialog2B, R.string.event_s39_q00405_dialog2C }, 
			new Integer[] { R.string.event_s39_q00405_dialog2D, R.string.event_s39_q00405_dialog2E }, 
			new Integer[] { R.string.event_s39_q00405_dialog2F, R.string.event_s39_q00405_dialog2G });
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
