/*
 * Sets up the second twin's talk the same way as EventQuest00406, passing EventS04 the twinB
 * actor, a facing of DOWN, ActorType.TWIN_B, a two-id array and two single ids.
 */
package com.torrono.beyondcode.brinolin.stage.s51_shore;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.shore.ShoreStage;

public class EventQuest00407 extends EventS04
{
	public EventQuest00407()
	{
		// The cast requires the current map layer to be a ShoreStage when this event is
		// constructed.
		super(((ShoreStage) GameContext.instance.stageAssets.mapLayer).twinB,
			true,
			Direction.DOWN,
			ActorType.TWIN_B,
			new Integer[] { R.string.event_s51_q00407_dialog2A, R.string.event_s51_q00407_dialog2B },
			R.string.event_s51_q00407_dialog2C,
			R.string.event_s51_q00407_dialog2D);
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
