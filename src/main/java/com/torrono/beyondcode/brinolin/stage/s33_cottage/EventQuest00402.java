/*
 * Sets up a talk event for the cottage actor beachWoman03. It passes the actor, a true flag, a
 * null, a name string id and three groups of dialog string ids to the EventS04 base. No step logic
 * is overridden here, so running the event is left to EventS04.
 */
package com.torrono.beyondcode.brinolin.stage.s33_cottage;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.cottage.CottageStageHandler;

public class EventQuest00402 extends EventS04
{
	public EventQuest00402()
	{
		// The actor is read from the map layer when the event is constructed, so the cast needs a
		// CottageStageHandler to be the active map layer at that time.
		super(
				// The speaking actor.
				((CottageStageHandler)GameContext.instance.stageAssets.mapLayer).beachWoman03,
				true,
				null,
				
				// Actor name and the dialog line groups.
				R.string.event_s33_q00402_actor,
			  new Integer[] { R.string.event_s33_q00402_dialog2A, R.string.event_s33_q00402_dialog2B },
			  new Integer[] { R.string.event_s33_q00402_dialog2C, R.string.event_s33_q00402_dialog2D },
			  new Integer[] { R.string.event_s33_q00402_dialog2E, R.string.event_s33_q00402_dialog2F }
			);
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final void onStart(String eventData) {}
}
