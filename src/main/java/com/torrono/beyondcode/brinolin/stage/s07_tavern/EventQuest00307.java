/*
 * Configures the EventS04 base for the woman01 actor with true and a null direction. It also
 * passes an actor string resource, three two-line dialogue arrays and, last, a single string
 * resource instead of an array.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import game.GameContext;
import app.stage.tavern.TavernQuest3Stage;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00307 extends EventS04
{
	public EventQuest00307()
	{
		super(((TavernQuest3Stage)GameContext.instance.stageAssets.mapLayer).woman01, true, null, R.string.event_s07_q00307_actor,
				new Integer[]{R.string.event_s07_q00307_dialog2A, R.string.event_s07_q00307_dialog2B},
				new Integer[]{R.string.event_s07_q00307_dialog2C, R.string.event_s07_q00307_dialog2D},
				new Integer[]{R.string.event_s07_q00307_dialog2E, R.string.event_s07_q00307_dialog2F},
				R.string.event_s07_q00307_dialog2G);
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
	public final void onStart(String argument)
	{
	
	}
	
}
