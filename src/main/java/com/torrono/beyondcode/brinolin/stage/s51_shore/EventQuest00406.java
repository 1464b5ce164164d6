/*
 * Sets up the first twin's talk by passing EventS04 the twinA actor, a facing of DOWN,
 * ActorType.TWIN_A, a two-id array and two single ids; everything else comes from the base class.
 */
package com.torrono.beyondcode.brinolin.stage.s51_shore;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.shore.ShoreStage;

public class EventQuest00406 extends EventS04
{
	public EventQuest00406()
	{
		// The cast requires the current map layer to be a ShoreStage when this event is
		// constructed.
		super(((ShoreStage) GameContext.instance.stageAssets.mapLayer).twinA,
			true,
			Direction.DOWN,
			ActorType.TWIN_A,
			new Integer[] { R.string.event_s51_q00406_dialog2A, R.string.event_s51_q00406_dialog2B },
			R.string.event_s51_q00406_dialog2C,
			R.string.event_s51_q00406_dialog2D);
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
