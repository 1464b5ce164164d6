/*
 * Defines a talk with the map layer's beachMan04 purely through its constructor. It hands EventS04
 * the actor, true, null, the actor-name string id and three arrays of dialog ids, two, three and
 * three long. Beyond that, the class only reports its name, always asks for a transition and
 * leaves onStart empty.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import galrorel.GalroRelQuestStage;

public class EventQuest00419 extends EventS04
{
	public EventQuest00419()
	{
		// The stage must already be a GalroRelQuestStage when this object is built, or the cast
		// throws.
		super(((GalroRelQuestStage) 
			GameContext.instance.stageAssets.mapLayer).beachMan04, true, null,
				R.string.event_s31_q00419_actor,
				new Integer[] { 
					R.string.event_s31_q00419_dialog2A, 
					R.string.event_s31_q00419_dialog2B },
				new Integer[] {
					R.string.event_s31_q00419_dialog2C,
					R.string.event_s31_q00419_dialog2D,
					R.string.event_s31_q00419_dialog2E },
				new Integer[] {
					R.string.event_s31_q00419_dialog2F,
					R.string.event_s31_q00419_dialog2G, 
					R.string.event_s31_q00419_dialog2H });
	}

	@Override
	public final String getClassName() { return this.getClass().getName(); }

	@Override
	public final boolean needsTransition() { return true; }
	@Override
	public final void onStart(String option) {}
}
