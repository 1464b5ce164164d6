/*
 * Sets up the harvester's talk on the hideout harvest map as an EventS04. Its constructor gets
 * only the harvester actor, true, no direction and the THIEF_MASTER speaker, with no dialog
 * arrays. The three dialog groups, holding three, two and three string ids, come from getArgs
 * instead. getArgs builds a new list on each call and returns it as an Object[] whose elements are
 * Integer[] arrays.
 */
package com.torrono.beyondcode.brinolin.stage.s24_hideout;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;
import java.util.List;

import game.GameContext;
import app.hideout.HideoutHarvestEvent;

public class EventQuest00402 extends EventS04
{
	public EventQuest00402()
	{
		// Standard Attributes
		super(((HideoutHarvestEvent) GameContext.instance.stageAssets.mapLayer).harvester,
				true,
				null,
				ActorType.THIEF_MASTER);
	}
	
	@Override
	public final Object[] getArgs()
	{
		final List<Object> dialogList = new ArrayList<>();
		
		dialogList.add(new Integer[] {
				R.string.event_s24_q00402_dialog2A,
				R.string.event_s24_q00402_dialog2B,
				R.string.event_s24_q00402_dialog2C
		});
		
		dialogList.add(new Integer[] {
				R.string.event_s24_q00402_dialog2D,
				R.string.event_s24_q00402_dialog2E
		});
		
		dialogList.add(new Integer[] {
				R.string.event_s24_q00402_dialog2F,
				R.string.event_s24_q00402_dialog2G,
				R.string.event_s24_q00402_dialog2H
		});
		
		return dialogList.toArray();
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
	public final void onStart(final String startParam)
	{
	}
}
