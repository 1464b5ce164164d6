/*
 * Two-phase stage event: on phase 1 the player character speaks the q00203 lines dialog1A and then
 * dialog1B, and the screen fades; on phase 2 finishEvent ends it; other phase numbers are ignored.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00203 extends EventAbstract
{

	public EventQuest00203()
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

	/**
	 * No setup is done at start; every effect of this event happens inside onEventRun, keyed on
	 * the phase number.
	 */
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
				this.appendText(
					ActorType.CHAR_SELF,
					R.string.event_s09_q00203_dialog1A,
					R.string.event_s09_q00203_dialog1B);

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
