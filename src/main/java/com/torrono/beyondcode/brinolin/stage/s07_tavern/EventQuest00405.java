/*
 * Defines a tavern conversation with man02, built entirely from EventS04 constructor arguments.
 * These are an actor-name string id and three groups of dialog string ids, holding two, three and
 * two entries.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.tavern.TavernStageHandler;

public class EventQuest00405 extends EventS04
{
	public EventQuest00405()
	{
		// man02 is read from the map layer when the event is built. That layer must already be a
		// TavernStageHandler, or the cast throws ClassCastException.
		super(
				( (TavernStageHandler) GameContext.instance.stageAssets.mapLayer ).man02,
				true,
				null,
				R.string.event_s07_q00405_actor,
				new Integer[] {
						R.string.event_s07_q00405_dialog2A,
						R.string.event_s07_q00405_dialog2B },
				new Integer[] {
						R.string.event_s07_q00405_dialog2C,
						R.string.event_s07_q00405_dialog2D,
						R.string.event_s07_q00405_dialog2E },
				new Integer[] {
						R.string.event_s07_q00405_dialog2F,
						R.string.event_s07_q00405_dialog2G } );
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	@Override
	public final void onStart( String args )
	{
	}
}
