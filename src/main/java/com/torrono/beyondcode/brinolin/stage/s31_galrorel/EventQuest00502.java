/*
 * Builds the talk from the map layer's mergirl actor and ActorType.MERGIRL in the constructor,
 * while getArgs supplies the dialog: two arrays of ids, two and three long, followed by one single
 * id.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import galrorel.GalroRelStage;

/**
 * Mermaid talk event; the cast needs a GalroRelStage when the object is built.
 */
public class EventQuest00502 extends EventS04
{
	public EventQuest00502()
	{
		super(((GalroRelStage)
			GameContext.instance.stageAssets.mapLayer).mergirl, true, null, ActorType.MERGIRL);
	}
	
	@Override
	public final Object[] getArgs()
	{
		// A fresh array is built on every call, so nothing a caller changes in it carries over to
		// the next call.
		return new Object[] { 
				new Integer[] { 
					R.string.event_s31_q00502_A_dialog2A, 
					R.string.event_s31_q00502_A_dialog2B },
				new Integer[] {
					R.string.event_s31_q00502_A_dialog2C,
					R.string.event_s31_q00502_A_dialog2D,
					R.string.event_s31_q00502_A_dialog2E },
				R.string.event_s31_q00502_A_dialog2F };
	}
	
	@Override
	public final String getClassName() { return this.getClass().getName(); }

	@Override
	public final boolean needsTransition() { return true; }
	@Override
	public final void onStart(String option) {}
}
