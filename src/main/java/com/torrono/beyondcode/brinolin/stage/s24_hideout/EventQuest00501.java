/*
 * Sets up a thief master talk as an EventS04 on the HideoutQuest00501Event map layer, so that
 * layer must be loaded when the constructor runs or the cast throws. It passes the layer's
 * thiefMaster actor, true, no direction, the THIEF_MASTER speaker and three dialog groups of three
 * string ids each. The twin talks instead pass an array, a single id and an array.
 */
package com.torrono.beyondcode.brinolin.stage.s24_hideout;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.hideout.HideoutQuest00501Event;

public class EventQuest00501 extends EventS04
{
	public EventQuest00501()
	{
		// Standard Attributes
		super(((HideoutQuest00501Event) GameContext.instance.stageAssets.mapLayer).thiefMaster,
				true,
				null,
				ActorType.THIEF_MASTER,
		// Dialog
				new Integer[] {
						R.string.event_s24_q00501_dialog2A,
						R.string.event_s24_q00501_dialog2B,
						R.string.event_s24_q00501_dialog2C
				},
				new Integer[] {
						R.string.event_s24_q00501_dialog2D,
						R.string.event_s24_q00501_dialog2E,
						R.string.event_s24_q00501_dialog2F
				},
				new Integer[] {
						R.string.event_s24_q00501_dialog2G,
						R.string.event_s24_q00501_dialog2H,
						R.string.event_s24_q00501_dialog2I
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
