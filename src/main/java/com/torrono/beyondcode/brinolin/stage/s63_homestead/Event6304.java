/*
 * Shows a two-line self dialog in the homestead and ends the event at the next step, with no state
 * or branches.
 */
package com.torrono.beyondcode.brinolin.stage.s63_homestead;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event6304 extends EventAbstract
{
	public Event6304()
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

	@Override
	public final void onStart(final String arg)
	{
	}
	
	@Override
	public final void onEventRun(final int step, final String arg)
	{
		switch (step)
		{
			case 1:
				// Both IDs go into one appendText call; finishing waits for step 2.
				appendText(ActorType.CHAR_SELF, R.string.event_s63_6304_dialog1A, R.string.event_s63_6304_dialog1B);
				fadeOut(true);
				return;
			case 2:
				finishEvent();
				return;
		}
	}
}
