/*
 * Sets up a talk event for the cottage actor beachMan04. The actor, a true flag, a null, a name
 * string id and three groups of dialog string ids go to EventS04, which keeps all step handling
 * because none is overridden here.
 */
package com.torrono.beyondcode.brinolin.stage.s33_cottage;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.cottage.CottageStageHandler;

public class EventQuest00403 extends EventS04
{
	public EventQuest00403()
	{
		// The map layer is read and cast to CottageStageHandler at construction, so that handler
		// must be active when the event is created.
		super(
				// The speaking actor.
				((CottageStageHandler)GameContext.instance.stageAssets.mapLayer).beachMan04,
				true,
				null,
				
				// Actor name and the dialog line groups.
				R.string.event_s33_q00403_actor,
			  new Integer[] { R.string.event_s33_q00403_dialog2A, R.string.event_s33_q00403_dialog2B },
			  new Integer[] { R.string.event_s33_q00403_dialog2C, R.string.event_s33_q00403_dialog2D },
			  new Integer[] { R.string.event_s33_q00403_dialog2E, R.string.event_s33_q00403_dialog2F }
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
