/*
 * Stage event in three phases. First the player character says two lines and the screen fades.
 * Next the walking stage walks a distance of 20, with a SceneActionHandler bound to this event as
 * its handler. The last phase finishes the event, and phase numbers outside 1 to 3 do nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00201 extends EventAbstract
{

	public EventQuest00201()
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
		// This is read on every phase even though only phase 2 uses it, so
		// GameContext.instance.walkingStage must be set before any phase runs.
		final GridWalker sheWalks = GameContext.instance.walkingStage;

		switch (eventPhase)
		{
			case 1:
				this.appendText(
					ActorType.CHAR_SELF,
					R.string.event_s09_q00201_dialog1A,
					R.string.event_s09_q00201_dialog1B);

				this.fadeOut(true);
				break;

			case 2:
				// Only this walk's handler receives this event in this phase; the phase itself
				// neither queues text nor fades the screen.
				sheWalks.walkDistance(20.0f, new SceneActionHandler(this, 28));
				break;

			case 3:
				this.finishEvent();
				break;

			default:
				break;
		}
	}
}
