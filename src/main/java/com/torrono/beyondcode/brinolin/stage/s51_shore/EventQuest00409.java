/*
 * Sets up the beach woman's talk through EventS04 with the same argument shape as EventQuest00408:
 * a null facing, a string id, then three two-id arrays.
 */
package com.torrono.beyondcode.brinolin.stage.s51_shore;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.shore.ShoreStage;

public class EventQuest00409 extends EventS04
{
	public EventQuest00409()
	{
		// The cast requires the current map layer to be a ShoreStage when this event is
		// constructed.
		super(((ShoreStage) GameContext.instance.stageAssets.mapLayer).beachWoman,
			true,
			null,
			R.string.event_s51_q00409_actor,
			new Integer[] { R.string.event_s51_q00409_dialog2A, R.string.event_s51_q00409_dialog2B },
			new Integer[] { R.string.event_s51_q00409_dialog2C, R.string.event_s51_q00409_dialog2D },
			new Integer[] { R.string.event_s51_q00409_dialog2E, R.string.event_s51_q00409_dialog2F });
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
