/*
 * Two-phase stage event: phase 1 has the player character speak two lines and fades the screen,
 * phase 2 finishes the event, and any other phase does nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00202 extends EventAbstract
{

	public EventQuest00202()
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
	public final void onStart(final String questCommand)
	{
	}

	@Override
	public final void onEventRun(final int eventPhase, final String questCommand)
	{
		switch (eventPhase)
		{
			case 1:
				// These are Event904's dialog1A and dialog1B resources, not strings of this
				// quest's own, so editing them changes both events.
				this.appendText(
					ActorType.CHAR_SELF,
					R.string.event_s09_904_dialog1A,
					R.string.event_s09_904_dialog1B);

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
