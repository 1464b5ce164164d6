/*
 * Reuses the EventQuest00502 talk sequence for the elder man on the clock puzzle map layer,
 * replacing only the actor, its name and the two dialog pools.
 */
package com.torrono.beyondcode.brinolin.stage.s65_chapel;

import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.chapel.ChapelClockPuzzleStage;

import game.GameContext;
public class EventQuest00503 extends EventQuest00502
{
	// ===========================================================
	// Inherited/Overrides
	// ===========================================================
	
	@Override
	public final ActorAbstract getActor()
	{
		// The actor is read from the map layer on every call, so the cast requires the current map
		// layer to be a ChapelClockPuzzleStage.
		return ((ChapelClockPuzzleStage)GameContext.instance.stageAssets.mapLayer).elderMan;
	}
	
	@Override
	public final Object getActorName()
	{
		return R.string.event_s65_q00503_actor;
	}
	
	@Override
	public final Object[] getDialogsA()
	{
		// Pool A, used below quest stage 45, holds three two-line groups, while pool B holds three
		// single lines.
		return new Object[]{
				new Integer[]{R.string.event_s65_q00503_A_dialog2A, R.string.event_s65_q00503_A_dialog2B},
				new Integer[]{R.string.event_s65_q00503_A_dialog2C, R.string.event_s65_q00503_A_dialog2D},
				new Integer[]{R.string.event_s65_q00503_A_dialog2E, R.string.event_s65_q00503_A_dialog2F}
		};
	}
	
	@Override
	public final Object[] getDialogsB()
	{
		return new Object[]{
			R.string.event_s65_q00503_B_dialog2A,
			R.string.event_s65_q00503_B_dialog2B,
			R.string.event_s65_q00503_B_dialog2C,
		};
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
}
