/*
 * Stage event in which the player character speaks through showRandomText, given four groups of
 * two string resources each, before the screen fades. Phase 1 shows the text and fades, phase 2
 * calls finishEvent, and other phase numbers are ignored.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event905 extends EventAbstract
{

	public Event905()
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
		// Returns true unconditionally, because this event keeps no state that it would need to
		// wait on.
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(final String questCommand)
	{
	}

	@Override
	public final void onEventRun(final int eventPhase, final String questCommand)
	{
		switch (eventPhase)
		{
			case 1:
				this.showRandomText(
					ActorType.CHAR_SELF,
					new Integer[] { R.string.event_s09_905_dialog1A, R.string.event_s09_905_dialog1B },
					new Integer[] { R.string.event_s09_905_dialog1C, R.string.event_s09_905_dialog1D },
					new Integer[] { R.string.event_s09_905_dialog1E, R.string.event_s09_905_dialog1F },
					new Integer[] { R.string.event_s09_905_dialog1G, R.string.event_s09_905_dialog1H });
				this.fadeOut(true);
				break;

			case 2:
				this.finishEvent();
				break;

			default:
				break;
		}
	}
}
