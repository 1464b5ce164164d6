/*
 * Lets the player talk to one of two twins in the tower clearing. The inherited selectedOption,
 * "twin_a" or "twin_b", chooses the stage actor, the ActorType payload and the dialog string IDs
 * handed to EventS04.
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import app.stage.handlers.TowerClearingStage;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00508 extends EventS04
{
	public EventQuest00508()
	{
		super(null, true, null, null);
	}
	
	@Override
	public final ActorAbstract getActor()
	{
		// A switch on a String needs selectedOption to be non-null; an unmatched value yields
		// null.
		switch (this.selectedOption)
		{
			case "twin_a":
				return ((TowerClearingStage)GameContext.instance.stageAssets.mapLayer).twinA;
			case "twin_b":
				return ((TowerClearingStage)GameContext.instance.stageAssets.mapLayer).twinB;
			default:
				return null;
		}
	}
	
	@Override
	public final Object getPayload()
	{
		switch (this.selectedOption)
		{
			case "twin_a":
				return ActorType.TWIN_A;
			case "twin_b":
				return ActorType.TWIN_B;
			default:
				return null;
		}
	}
	
	@Override
	public final Object[] getArgs()
	{
		// Any value other than "twin_a" gets the B dialog, while getActor and getPayload return
		// null for such values.
		if ("twin_a".equals(this.selectedOption))
		{
			// Three pairs of string resource IDs, A to F in order.
			return new Object[]
			{
				new Integer[] { R.string.event_s62_q00508_A_dialog2A, R.string.event_s62_q00508_A_dialog2B },
				new Integer[] { R.string.event_s62_q00508_A_dialog2C, R.string.event_s62_q00508_A_dialog2D },
				new Integer[] { R.string.event_s62_q00508_A_dialog2E, R.string.event_s62_q00508_A_dialog2F }
			};
		}
		
		return new Object[]
		{
			new Integer[] { R.string.event_s62_q00508_B_dialog2A, R.string.event_s62_q00508_B_dialog2B },
			new Integer[] { R.string.event_s62_q00508_B_dialog2C, R.string.event_s62_q00508_B_dialog2D },
			new Integer[] { R.string.event_s62_q00508_B_dialog2E, R.string.event_s62_q00508_B_dialog2F }
		};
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
	public final void onStart(final String arg)
	{
	}
}
