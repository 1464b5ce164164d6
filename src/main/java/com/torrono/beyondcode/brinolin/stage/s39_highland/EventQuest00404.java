/*
 * Sets up the talk with Kid Sparrow entirely through EventS04's constructor. The actor is read
 * from the current map layer together with false, a DOWN facing, the KID_SPARROW speaker and three
 * dialogue ids. Construction throws ClassCastException unless the map layer is a
 * HighlandTownEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import airship.HighlandTownEvent;

import game.GameContext;
/**
 * Talking to Kid Sparrow.
 */
public class EventQuest00404 extends EventS04 {

	public EventQuest00404() {
		super(((HighlandTownEvent)GameContext.instance.stageAssets.mapLayer).kidSparrow, false, Direction.DOWN, ActorType.KID_SPARROW,
			R.string.event_s39_q00404_dialog2A, R.string.event_s39_q00404_dialog2B, R.string.event_s39_q00404_dialog2C);
	}

	@Override
	public String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public void onStart(String eventId) { }
	
	@Override
	public boolean needsTransition() {
		return true;
	}
}
