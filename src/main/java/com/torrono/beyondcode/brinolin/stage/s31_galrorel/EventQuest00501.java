/*
 * Serves one talk event for four different speakers, chosen at call time by the inherited
 * selectedOption string. The constructor passes nulls to EventS04. getActor, getPayload and
 * getArgs each map the same four keys to the speaker, its actor-name string id and its dialog ids.
 * The letter in each resource name follows the speaker, not the case order, so beachman_03 uses D
 * and soldier_01 uses B.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import galrorel.GalroRelStage;

public class EventQuest00501 extends EventS04
{	
	public EventQuest00501()
	{
		super(null, true, null, null);
	}
	
	@Override
	public final ActorAbstract getActor()
	{
		// The map layer is cast here on each call, so it must be a GalroRelStage whenever the
		// actor is asked for, not only when the object is built.
		GalroRelStage stage = (GalroRelStage) GameContext.instance.stageAssets.mapLayer;
		// Any key outside the four returns null from all three methods, and a null selectedOption
		// throws NullPointerException in these String switches.
		switch(selectedOption)
		{
			case "beachman_01": return stage.beachMan01;
			case "beachman_03": return stage.beachMan03;
			case "soldier_01": return stage.soldier01;
			case "beachwoman_02": return stage.beachWoman02;
		}
		return null;
	}
	@Override
	public final Object getPayload()
	{
		switch(selectedOption)
		{
			case "beachman_01": return R.string.event_s31_q00501_A_actor;
			case "beachman_03": return R.string.event_s31_q00501_D_actor;
			case "soldier_01": return R.string.event_s31_q00501_B_actor;
			case "beachwoman_02": return R.string.event_s31_q00501_C_actor;
		}
		return null;
	}
	@Override
	public final Object[] getArgs()
	{
		switch(selectedOption)
		{
			case "beachman_01":
				// beachman_01 starts with a single dialog id followed by two arrays, while the
				// other three speakers use three arrays.
				return new Object[] { 
					R.string.event_s31_q00501_A_dialog2A,
					new Integer[] { 
						R.string.event_s31_q00501_A_dialog2B,
						R.string.event_s31_q00501_A_dialog2C },
					new Integer[] {
						R.string.event_s31_q00501_A_dialog2D,
						R.string.event_s31_q00501_A_dialog2E } };
				
			case "beachman_03": 
				return new Object[] { 
					new Integer[] {
						R.string.event_s31_q00501_D_dialog2A,
						R.string.event_s31_q00501_D_dialog2B },
					new Integer[] {
						R.string.event_s31_q00501_D_dialog2C,
						R.string.event_s31_q00501_D_dialog2D },
					new Integer[] {
						R.string.event_s31_q00501_D_dialog2E,
						R.string.event_s31_q00501_D_dialog2F } };
				
			case "soldier_01": 
				return new Object[] { 
					new Integer[] {
						R.string.event_s31_q00501_B_dialog2A,
						R.string.event_s31_q00501_B_dialog2B },
					new Integer[] {
						R.string.event_s31_q00501_B_dialog2C,
						R.string.event_s31_q00501_B_dialog2D,
						R.string.event_s31_q00501_B_dialog2E },
					new Integer[] {
						R.string.event_s31_q00501_B_dialog2F,
						R.string.event_s31_q00501_B_dialog2G } };
				
			case "beachwoman_02": 
				return new Object[] { 
					new Integer[] {
						R.string.event_s31_q00501_C_dialog2A,
						R.string.event_s31_q00501_C_dialog2B },
					new Integer[] {
						R.string.event_s31_q00501_C_dialog2C,
						R.string.event_s31_q00501_C_dialog2D,
						R.string.event_s31_q00501_C_dialog2E },
					new Integer[] {
						R.string.event_s31_q00501_C_dialog2F,
						R.string.event_s31_q00501_C_dialog2G } };
		}
		return null;
	}
	
	@Override
	public final String getClassName() { return this.getClass().getName(); }
	@Override
	public final boolean needsTransition() { return true; }
	@Override
	public final void onStart(String option) {}
}
