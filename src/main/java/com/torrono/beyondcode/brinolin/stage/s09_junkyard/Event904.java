/*
 * Stage event in which the player character speaks through showRandomText, given three groups of
 * string resources (three, three and two entries), and the screen then fades. onEventRun works by
 * phase number: phase 1 shows the text and fades, phase 2 calls finishEvent, and any other phase
 * does nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event904 extends EventAbstract
{

	public Event904()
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
		// Returns true with no condition, so this event has no state that the runEvent check could
		// refuse.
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

					new Integer[] {
						R.string.event_s09_904_dialog1A,
						R.string.event_s09_904_dialog1B,
						R.string.event_s09_904_dialog1C },

					new Integer[] {
						R.string.event_s09_904_dialog1D,
						R.string.event_s09_904_dialog1E,
						R.string.event_s09_904_dialog1F },

					new Integer[] {
						R.string.event_s09_904_dialog1G,
						R.string.event_s09_904_dialog1H });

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
