/*
 * Configures the EventS04 base for the man03 actor in the tavern quest stage, passing false,
 * Direction.UP and four two-line dialogue arrays.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import game.GameContext;
import app.stage.tavern.TavernQuest3Stage;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00306 extends EventS04
{
	public EventQuest00306()
	{
		// Where EventQuest00305 passes an ActorType, this passes a string resource in the same
		// position. The map layer cast also runs at construction.
		super(((TavernQuest3Stage)GameContext.instance.stageAssets.mapLayer).man03, false, Direction.UP, R.string.event_s07_q00306_actor,
				new Integer[]{R.string.event_s07_q00306_dialog2A, R.string.event_s07_q00306_dialog2B},
				new Integer[]{R.string.event_s07_q00306_dialog2C, R.string.event_s07_q00306_dialog2D},
				new Integer[]{R.string.event_s07_q00306_dialog2E, R.string.event_s07_q00306_dialog2F},
				new Integer[]{R.string.event_s07_q00306_dialog2G, R.string.event_s07_q00306_dialog2H});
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
