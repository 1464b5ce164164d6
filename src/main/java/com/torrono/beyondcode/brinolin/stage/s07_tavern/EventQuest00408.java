/*
 * Defines a tavern conversation with nick through EventS04, using three groups of dialog string
 * ids holding three, two and three entries. Unlike its neighbours in this package, it passes
 * ActorType.NICK as the fourth argument rather than an R.string id.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.tavern.TavernStageHandler;

public class EventQuest00408 extends EventS04
{
	public EventQuest00408()
	{
		// nick is read from the map layer at construction. A layer that is not a
		// TavernStageHandler makes the cast throw ClassCastException.
		super(
				( (TavernStageHandler) GameContext.instance.stageAssets.mapLayer ).nick,
				true,
				null,
				ActorType.NICK,
				new Integer[] {
						R.string.event_s07_q00408_dialog2A,
						R.string.event_s07_q00408_dialog2B,
						R.string.event_s07_q00408_dialog2C },
				new Integer[] {
						R.string.event_s07_q00408_dialog2D,
						R.string.event_s07_q00408_dialog2E },
				new Integer[] {
						R.string.event_s07_q00408_dialog2F,
						R.string.event_s07_q00408_dialog2G,
						R.string.event_s07_q00408_dialog2H } );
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
