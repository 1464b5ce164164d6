/*
 * Configures the EventS04 base for the nick actor, passing false, Direction.UP, ActorType.NICK and
 * five two-line dialogue arrays. The class adds only its name, a required transition and an empty
 * onStart.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import game.GameContext;
import app.stage.tavern.TavernQuest3Stage;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00305 extends EventS04
{
	public EventQuest00305()
	{
		// The actor is read from the map layer while the constructor runs, so the event must be
		// built while the tavern quest stage is loaded; otherwise the cast throws
		// ClassCastException.
		super(((TavernQuest3Stage)GameContext.instance.stageAssets.mapLayer).nick, false, Direction.UP, ActorType.NICK,
				new Integer[]{R.string.event_s07_q00305_dialog2A, R.string.event_s07_q00305_dialog2B},
				new Integer[]{R.string.event_s07_q00305_dialog2C, R.string.event_s07_q00305_dialog2D},
				new Integer[]{R.string.event_s07_q00305_dialog2E, R.string.event_s07_q00305_dialog2F},
				new Integer[]{R.string.event_s07_q00305_dialog2G, R.string.event_s07_q00305_dialog2H},
				new Integer[]{R.string.event_s07_q00305_dialog2I, R.string.event_s07_q00305_dialog2J});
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
