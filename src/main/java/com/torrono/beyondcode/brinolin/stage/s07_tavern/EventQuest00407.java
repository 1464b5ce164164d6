/*
 * Defines a tavern conversation with man01 through EventS04, passing an actor-name string id and
 * three groups of dialog string ids holding three, two and three entries. needsTransition always
 * returns true, and onStart does nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.tavern.TavernStageHandler;

public class EventQuest00407 extends EventS04
{
	public EventQuest00407()
	{
		// man01 is taken from the map layer when the event is built, so that layer must already be
		// a TavernStageHandler.
		super(
				( (TavernStageHandler) GameContext.instance.stageAssets.mapLayer ).man01,
				true,
				null,
				R.string.event_s07_q00407_actor,
				new Integer[] {
						R.string.event_s07_q00407_dialog2A,
						R.string.event_s07_q00407_dialog2B,
						R.string.event_s07_q00407_dialog2C },
				new Integer[] {
						R.string.event_s07_q00407_dialog2D,
						R.string.event_s07_q00407_dialog2E },
				new Integer[] {
						R.string.event_s07_q00407_dialog2F,
						R.string.event_s07_q00407_dialog2G,
						R.string.event_s07_q00407_dialog2H } );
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
