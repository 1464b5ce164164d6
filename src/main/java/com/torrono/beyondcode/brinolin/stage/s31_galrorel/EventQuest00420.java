/*
 * Builds a talk with the map layer's beachWoman04 by passing EventS04 the actor, true, null, the
 * actor-name string id and three arrays of dialog ids, three ids in each. The class itself only
 * supplies its name, always asks for a transition and leaves onStart empty, so every other step of
 * the talk comes from EventS04.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import galrorel.GalroRelQuestStage;

public class EventQuest00420 extends EventS04
{
	public EventQuest00420()
	{
		// The cast needs a GalroRelQuestStage as the map layer when the object is built.
		super(((GalroRelQuestStage)
			GameContext.instance.stageAssets.mapLayer).beachWoman04, true, null,
				R.string.event_s31_q00420_actor,
				new Integer[] { 
					R.string.event_s31_q00420_dialog2A, 
					R.string.event_s31_q00420_dialog2B,
					R.string.event_s31_q00420_dialog2C },
				new Integer[] {
					R.string.event_s31_q00420_dialog2D,
					R.string.event_s31_q00420_dialog2E,
					R.string.event_s31_q00420_dialog2F },
				new Integer[] {
					R.string.event_s31_q00420_dialog2G,
					R.string.event_s31_q00420_dialog2H,
					R.string.event_s31_q00420_dialog2I });
	}
	
	@Override
	public final String getClassName() { return this.getClass().getName(); }

	@Override
	public final boolean needsTransition() { return true; }
	@Override
	public final void onStart(String option) {}
}
