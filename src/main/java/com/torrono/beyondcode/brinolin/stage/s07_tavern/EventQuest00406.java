/*
 * Defines a tavern conversation with woman02 through EventS04, passing an actor-name string id and
 * three groups of dialog string ids. The groups hold four, four and three entries, in the order
 * the constructor takes them.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.tavern.TavernStageHandler;

public class EventQuest00406 extends EventS04
{
	public EventQuest00406()
	{
		// woman02 is read from the map layer at construction. The event can only be created while
		// that layer is a TavernStageHandler; otherwise the cast throws ClassCastException.
		super(
				( (TavernStageHandler) GameContext.instance.stageAssets.mapLayer ).woman02,
				true,
				null,
				R.string.event_s07_q00406_actor,
				new Integer[] {
						R.string.event_s07_q00406_dialog2A,
						R.string.event_s07_q00406_dialog2B,
						R.string.event_s07_q00406_dialog2C,
						R.string.event_s07_q00406_dialog2D },
				new Integer[] {
						R.string.event_s07_q00406_dialog2E,
						R.string.event_s07_q00406_dialog2F,
						R.string.event_s07_q00406_dialog2G,
						R.string.event_s07_q00406_dialog2H },
				new Integer[] {
						R.string.event_s07_q00406_dialog2I,
						R.string.event_s07_q00406_dialog2J,
						R.string.event_s07_q00406_dialog2K } );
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
