/*
 * Defines a talk event whose speaker is chosen at run time, not at construction. The constructor
 * passes nulls to EventS04, and getActor, getPayload and getArgs each switch on the inherited
 * selectedOption string to return the actor, that actor's name string id, and three groups of
 * dialog string ids. The three switches use the same four keys, so an actor picked by one method
 * always has a matching name and dialog in the others.
 */
package com.torrono.beyondcode.brinolin.stage.s33_cottage;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.cottage.CottageStageHandlerAlt;

public class EventQuest00501 extends EventS04
{
	public EventQuest00501()
	{
		super(
				// Actor, name and dialog are picked by the overrides below.
				null,
				true,
				null,
				null
			);
	}
	
	@Override
	public final ActorAbstract getActor()
	{
		// The map layer is cast on each call, so the actor comes from whichever layer is active
		// when this runs; that layer must be a CottageStageHandlerAlt.
		CottageStageHandlerAlt h = (CottageStageHandlerAlt)GameContext.instance.stageAssets.mapLayer;
		// selectedOption must be set before any of these overrides run, because a switch on a null
		// String throws NullPointerException.
		switch(this.selectedOption)
		{
		case "beachwoman_02":
			return h.beachWoman02;
		case "beachwoman_03":
			return h.beachWoman03;
		case "beachman_04":
			return h.beachMan04;
		case "beachelderwoman_01":
			return h.elderWoman;
		// An unknown key yields null here, and also from getPayload and getArgs.
		default:
			return null;
		}
	}
	
	@Override
	public final Object getPayload()
	{
		// actor names
		switch(this.selectedOption)
		{
		case "beachwoman_02":
			return R.string.event_s31_q00501_C_actor;
		case "beachwoman_03":
			return R.string.event_s33_q00501_A_actor;
		case "beachman_04":
			return R.string.event_s33_q00501_B_actor;
		case "beachelderwoman_01":
			return R.string.event_s33_q00501_C_actor;
		default:
			return null;
		}
	}
	
	/**
	 * Each key returns three Integer arrays in the same order as the three groups passed directly
	 * to EventS04 in the fixed-actor events. For example, "beachwoman_03" gives groups of 4, 2 and
	 * 3 string ids.
	 */
	@Override
	public final Object[] getArgs()
	{
		// array args
		switch(this.selectedOption)
		{
		// This key draws its name and dialog from the event_s31 string ids, while the other three
		// keys use event_s33 ids.
		case "beachwoman_02":
			return new Object[] {
				new Integer[] {R.string.event_s31_q00501_C_dialog2A, R.string.event_s31_q00501_C_dialog2B},
				new Integer[] {R.string.event_s31_q00501_C_dialog2C, R.string.event_s31_q00501_C_dialog2D, R.string.event_s31_q00501_C_dialog2E},
				new Integer[] {R.string.event_s31_q00501_C_dialog2F, R.string.event_s31_q00501_C_dialog2G}
			};
		case "beachwoman_03":
			return new Object[] {
				new Integer[] {R.string.event_s33_q00501_A_dialog2A, R.string.event_s33_q00501_A_dialog2B, R.string.event_s33_q00501_A_dialog2C, R.string.event_s33_q00501_A_dialog2D},
				new Integer[] {R.string.event_s33_q00501_A_dialog2E, R.string.event_s33_q00501_A_dialog2F},
				new Integer[] {R.string.event_s33_q00501_A_dialog2G, R.string.event_s33_q00501_A_dialog2H, R.string.event_s33_q00501_A_dialog2I}
			};
		case "beachman_04":
			return new Object[] {
				new Integer[] {R.string.event_s33_q00501_B_dialog2A, R.string.event_s33_q00501_B_dialog2B},
				new Integer[] {R.string.event_s33_q00501_B_dialog2C, R.string.event_s33_q00501_B_dialog2D, R.string.event_s33_q00501_B_dialog2E},
				new Integer[] {R.string.event_s33_q00501_B_dialog2F, R.string.event_s33_q00501_B_dialog2G}
			};
		case "beachelderwoman_01":
			return new Object[] {
				new Integer[] {R.string.event_s33_q00501_C_dialog2A, R.string.event_s33_q00501_C_dialog2B},
				new Integer[] {R.string.event_s33_q00501_C_dialog2C, R.string.event_s33_q00501_C_dialog2D, R.string.event_s33_q00501_C_dialog2E},
				new Integer[] {R.string.event_s33_q00501_C_dialog2F, R.string.event_s33_q00501_C_dialog2G}
			};
			
		default:
			return null;
		}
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
	public final void onStart(String eventData) {}
}
