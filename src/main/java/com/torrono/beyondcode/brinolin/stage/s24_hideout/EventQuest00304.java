/*
 * Defines the twin A talk at the hideout entirely through the EventS04 constructor. It passes the
 * map layer's twinA actor, false, Direction.UP, the TWIN_A speaker and three dialog parts: two
 * ids, one id, then two ids. The class itself only adds its class name, a required transition and
 * an empty onStart.
 */
package com.torrono.beyondcode.brinolin.stage.s24_hideout;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.hideout.HideoutMainEvent;

public class EventQuest00304 extends EventS04
{
	public EventQuest00304()
	{
		// Standard Attributes
		super(((HideoutMainEvent) GameContext.instance.stageAssets.mapLayer).twinA,
				false,
				Direction.UP,
				ActorType.TWIN_A,
		// Dialog
				new Integer[] {
						R.string.event_s24_q00304_dialog2A,
						R.string.event_s24_q00304_dialog2B
				},
				R.string.event_s24_q00304_dialog2C,
				new Integer[] {
						R.string.event_s24_q00304_dialog2D,
						R.string.event_s24_q00304_dialog2E
				}
		);
	}
	
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final void onStart(final String startParam)
	{
	}
}
