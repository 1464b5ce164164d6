/*
 * Gives birdFolkMan03 a fixed dialogue through EventS04, passing true and a null direction. The
 * lines come in groups of 4, 2 and 3 under the q00404 label. The map layer is cast at
 * construction, so the event must be built while that layer is the bird folk attic stage.
 */
package com.torrono.beyondcode.brinolin.stage.s43_highland_attic;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.highlandattic.HighlandAtticBirdFolkStage;

public class EventQuest00404 extends EventS04
{	
	public EventQuest00404()
	{
		super(((HighlandAtticBirdFolkStage) GameContext.instance.stageAssets.mapLayer).birdFolkMan03, true, null, R.string.event_s43_q00404_actor, 
				new Integer[] {R.string.event_s43_q00404_dialog2A, R.string.event_s43_q00404_dialog2B, R.string.event_s43_q00404_dialog2C, R.string.event_s43_q00404_dialog2D},
				new Integer[] {R.string.event_s43_q00404_dialog2E, R.string.event_s43_q00404_dialog2F},
				new Integer[] {R.string.event_s43_q00404_dialog2G, R.string.event_s43_q00404_dialog2H, R.string.event_s43_q00404_dialog2I});
	}

	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(String selectedOption)
	{
	}
}
