/*
 * Sets up the second beach man's talk on the beach map through EventS04, passing a null facing, a
 * string id, then an array, a single id and another array.
 */
package com.torrono.beyondcode.brinolin.stage.s51_shore;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.shore.ShoreBeachStage;

public class EventQuest00501 extends EventS04
{
	public EventQuest00501()
	{
		// This cast is to ShoreBeachStage, not ShoreStage, so the event can only be constructed
		// while the beach layer is current.
		super(((ShoreBeachStage) GameContext.instance.stageAssets.mapLayer).beachMan02,
				true,
				null,
				R.string.event_s51_q00501_A_actor,
				new Integer[] { R.string.event_s51_q00501_A_dialog2A, R.string.event_s51_q00501_A_dialog2B },
				R.string.event_s51_q00501_A_dialog2C,
				new Integer[] { R.string.event_s51_q00501_A_dialog2D, R.string.event_s51_q00501_A_dialog2E });
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final void onStart(String _map)
	{}
}
