/*
 * Gives birdFolkWoman02 a fixed dialogue through EventS04, passing true and a null direction. The
 * lines come in three groups of two, under the q00403 label. The constructor casts the current map
 * layer, so that layer must be the bird folk attic stage.
 */
package com.torrono.beyondcode.brinolin.stage.s43_highland_attic;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.highlandattic.HighlandAtticBirdFolkStage;

public class EventQuest00403 extends EventS04
{
	public EventQuest00403()
	{
		super(((HighlandAtticBirdFolkStage) GameContext.instance.stageAssets.mapLayer).birdFolkWoman02, true, null, R.string.event_s43_q00403_actor,
				new Integer[] {R.string.event_s43_q00403_dialog2A, R.string.event_s43_q00403_dialog2B},
				new Integer[] {R.string.event_s43_q00403_dialog2C, R.string.event_s43_q00403_dialog2D}, 
				new Integer[] {R.string.event_s43_q00403_dialog2E, R.string.event_s43_q00403_dialog2F});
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
