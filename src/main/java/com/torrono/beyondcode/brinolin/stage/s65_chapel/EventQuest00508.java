/*
 * Shows the player's own remark when inspecting something in the chapel. A second line is added
 * only while the clock room portal flag is still false. Case 1 queues the text and fades, and case
 * 2 ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s65_chapel;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00508 extends EventAbstract
{
	// ===========================================================
	// Inherited/Overrides
	// ===========================================================
	public EventQuest00508()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	// ===========================================================
	// Event Setup
	// ===========================================================

	@Override
	public final void onStart(final String parameter)
	{
		
	}

	@Override
	public final void onEventRun(final int counter, final String parameter)
	{
		switch(counter)
		{
		case 1:
			this.appendText(ActorType.CHAR_SELF, R.string.event_s65_q00508_dialog2A);
			
			// EventQuest00501 and EventQuest00509 set this flag when both clock puzzle values
			// reach zero, so after the puzzle is solved only the first line appears.
			if(!QuestFlagManager.QuestFlagBooleanType.CHAPEL_Is_CLOCK_ROOM_PortalAvailable.getValue())
				this.appendText(ActorType.CHAR_SELF, R.string.event_s65_q00508_dialog2B);
			
			this.fadeOut(true);
			break;
		case 2:
			this.finishEvent();
			break;
		}
	}
}
