/*
 * Gives the child on the clock puzzle map layer the EventQuest00502 talk sequence with its own
 * actor, name and dialog pools.
 */
package com.torrono.beyondcode.brinolin.stage.s65_chapel;

import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.chapel.ChapelClockPuzzleStage;

import game.GameContext;
public class EventQuest00506 extends EventQuest00502
{
	@Override
	public final ActorAbstract getActor()
	{
		return ((ChapelClockPuzzleStage)GameContext.instance.stageAssets.mapLayer).child;
	}
	
	@Override
	public final Object getActorName()
	{
		return R.string.event_s65_q00506_actor;
	}
	
	@Override
	public final Object[] getDialogsA()
	{
		// Unlike the other subclasses, both pools here contain only single string resources, three
		// in each, with no grouped lines.
		return new Object[]{
				R.string.event_s65_q00506_A_dialog2A,
				R.string.event_s65_q00506_A_dialog2B,
				R.string.event_s65_q00506_A_dialog2C,
		};
	}
	
	@Override
	public final Object[] getDialogsB()
	{
		return new Object[]{
			R.string.event_s65_q00506_B_dialog2A,
			R.string.event_s65_q00506_B_dialog2B,
			R.string.event_s65_q00506_B_dialog2C,
		};
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
}
