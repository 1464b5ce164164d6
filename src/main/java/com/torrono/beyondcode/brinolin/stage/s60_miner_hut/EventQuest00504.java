/*
 * An event that branches on the inherited selectedOption, which is expected to be one of
 * "dwarf_01" to "dwarf_04". getPayload returns one actor string resource id, getArgs returns an
 * array of dialog id groups, and getActor picks a dwarf field from the miner hut map layer. Any
 * other option makes all three methods return null, and a null option makes each string switch
 * throw NullPointerException. The event always asks for a transition and does nothing when it
 * starts.
 */
package com.torrono.beyondcode.brinolin.stage.s60_miner_hut;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.events.MinerHutStage;

public class EventQuest00504 extends EventS04
{
	
	public EventQuest00504()
	{
		super(null, true, null, null);
	}

	@Override
	public final String getClassName()
	{
		// Returns the runtime class's fully qualified name, the same form MinerHutStageAssets
		// builds with getName() when it passes other events to startEvent.
		return this.getClass().getName();
	}

	@Override
	public final Object getPayload()
	{
		switch (this.selectedOption)
		{
			case "dwarf_01":
			return R.string.event_s60_q00504_A_actor;
			case "dwarf_02":
			return R.string.event_s60_q00504_B_actor;
			case "dwarf_03":
			return R.string.event_s60_q00504_C_actor;
			case "dwarf_04":
			return R.string.event_s60_q00504_D_actor;
			default:
			return null;
		}
	}

	@Override
	public final Object[] getArgs()
	{
		switch(this.selectedOption)
		{
			case "dwarf_01":
			{
				// Each element is one group of dialog ids; this option yields three groups of two.
				return new Object[] { 
						new Integer[] {
								R.string.event_s60_q00504_A_dialog2A,
								R.string.event_s60_q00504_A_dialog2B
								},
						new Integer[] {
								R.string.event_s60_q00504_A_dialog2C,
								R.string.event_s60_q00504_A_dialog2D
						},
						new Integer[] {
								R.string.event_s60_q00504_A_dialog2E,
								R.string.event_s60_q00504_A_dialog2F
						} 
					};
			}
			case "dwarf_02":
			{
				// The third element here is a single Integer, not an Integer[], so whatever reads
				// these args has to accept both shapes.
				return new Object[] { 
						new Integer[] {
								R.string.event_s60_q00504_B_dialog2A,
								R.string.event_s60_q00504_B_dialog2B,
								R.string.event_s60_q00504_B_dialog2C
								},
						new Integer[] {
								R.string.event_s60_q00504_B_dialog2D,
								R.string.event_s60_q00504_B_dialog2E
						},
						R.string.event_s60_q00504_B_dialog2F
					};
			}
			case "dwarf_03":
			{
				return new Object[] { 
						new Integer[] {
								R.string.event_s60_q00504_C_dialog2A,
								R.string.event_s60_q00504_C_dialog2B
								},
						new Integer[] {
								R.string.event_s60_q00504_C_dialog2C,
								R.string.event_s60_q00504_C_dialog2D
						},
						new Integer[] {
								R.string.event_s60_q00504_C_dialog2E,
								R.string.event_s60_q00504_C_dialog2F
						} 
					};
			}
			case "dwarf_04":
			{
				return new Object[] { 
						new Integer[] {
								R.string.event_s60_q00504_D_dialog2A,
								R.string.event_s60_q00504_D_dialog2B,
								R.string.event_s60_q00504_D_dialog2C
								},
						new Integer[] {
								R.string.event_s60_q00504_D_dialog2D,
								R.string.event_s60_q00504_D_dialog2E
						},
						new Integer[] {
								R.string.event_s60_q00504_D_dialog2F,
								R.string.event_s60_q00504_D_dialog2G
						} 
					};
			}
		}
		// Reached only when no case matched, because every case returns its own array.
		return null;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final ActorAbstract getActor()
	{
		// The cast throws ClassCastException if the layer held in stageAssets.mapLayer is not a
		// MinerHutStage.
		final MinerHutStage hutStage = (MinerHutStage)GameContext.instance.stageAssets.mapLayer;
		ActorAbstract actor = null;
		// An option that matches no case leaves actor null, and null is returned.
		switch(this.selectedOption)
		{
			case "dwarf_01":
				actor = hutStage.dwarf01;
			break;
			case "dwarf_02":
				actor = hutStage.dwarf03;
			break;
			case "dwarf_03":
				actor = hutStage.dwarf03;
			break;
			case "dwarf_04":
				actor = hutStage.dwarf02;
			break;
		}
		return actor;
	}

	/**
	 * Nothing happens when the event starts, and the argument is ignored.
	 */
	@Override
	public final void onStart(String t)
	{
	}

}
