/*
 * Reuses the EventQuest00502 talk sequence for the girl on the clock puzzle map layer, swapping in
 * her actor, name and dialog pools.
 */
package com.torrono.beyondcode.brinolin.stage.s65_chapel;

import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.chapel.ChapelClockPuzzleStage;

import game.GameContext;
public class EventQuest00504 extends EventQuest00502
{
	@Override
	public final ActorAbstract getActor()
	{
		return ((ChapelClockPuzzleStage)GameContext.instance.stageAssets.mapLayer).girl;
	}
	
	@Override
	public final Object getActorName()
	{
		return R.string.event_s65_q00504_actor;
	}
	
	@Override
	public final Object[] getDialogsA()
	{
		// Mixes one single line with two two-line groups, so showRandomText receives both kinds of
		// entry in the same array.
		return new Object[]{
				R.string.event_s65_q00504_A_dialog2A,
				new Integer[]{R.string.event_s65_q00504_A_dialog2B, R.string.event_s65_q00504_A_dialog2C},
				new Integer[]{R.string.event_s65_q00504_A_dialog2D, R.string.event_s65_q00504_A_dialog2E}
		};
	}
	
	@Override
	public final Object[] getDialogsB()
	{
		return new Object[]{
			R.string.event_s65_q00504_B_dialog2A,
			R.string.event_s65_q00504_B_dialog2B,
			R.string.event_s65_q00504_B_dialog2C,
		};
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
}
