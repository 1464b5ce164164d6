/*
 * Gives birdFolkMan01 a fixed three-part dialogue through the EventS04 constructor. The arguments
 * are false, Direction.UP and the q00402 speaker label, followed by groups of 2, 3 and 2 lines.
 */
package com.torrono.beyondcode.brinolin.stage.s43_highland_attic;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.highlandattic.HighlandAtticBirdFolkStage;

public class EventQuest00402 extends EventS04
{
	public EventQuest00402()
	{
		// The map layer is cast when the event is constructed, so the event must be created while
		// the current layer is a HighlandAtticBirdFolkStage. Otherwise the cast throws.
		super(((HighlandAtticBirdFolkStage) GameContext.instance.stageAssets.mapLayer).birdFolkMan01, false, Direction.UP, 
				R.string.event_s43_q00402_actor,	
				new Integer[] {R.string.event_s43_q00402_dialog2A, R.string.event_s43_q00402_dialog2B}, 
				new Integer[] {R.string.event_s43_q00402_dialog2C, R.string.event_s43_q00402_dialog2D, R.string.event_s43_q00402_dialog2E}, 
				new Integer[] {R.string.event_s43_q00402_dialog2F, R.string.event_s43_q00402_dialog2G});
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
