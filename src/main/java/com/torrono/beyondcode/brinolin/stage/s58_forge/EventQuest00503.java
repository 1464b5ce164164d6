/*
 * A dialogue event for the dragon whose lines are fixed when it is built, rather than chosen from
 * quest progress like its sibling events.
 */
package com.torrono.beyondcode.brinolin.stage.s58_forge;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import forge.stage.events.ForgeStageScript;

import game.GameContext;
public class EventQuest00503 extends EventS04
{
	public EventQuest00503()
	{
		super(((ForgeStageScript)GameContext.instance.stageAssets.mapLayer).dragonBrave, true,
			  null, ActorType.DRAGON_BRAVE,
			  new Integer[] { R.string.event_s58_q00503_dialog2A,
							  R.string.event_s58_q00503_dialog2D },
			  
			  new Integer[] { R.string.event_s58_q00503_dialog2B,
							  R.string.event_s58_q00503_dialog2D },
			  
			  new Integer[] { R.string.event_s58_q00503_dialog2C,
							  R.string.event_s58_q00503_dialog2D });
	}
	
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}
	
	@Override
	public final void onStart(String param)
	{
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
}
