package com.torrono.beyondcode.brinolin.stage.s55_highland_clearing;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * The night event of the full-width strip at y 836 in DalroTroBluebirdStage (by day the strip runs EventQuest00402).
 * <p>
 * DATA GAP: this event and its strings are lost from the tree (no event_s55_q00406_* string is in
 * the resources). Placeholder: the event ends at its first step, so the hot spot works and hands
 * the stage back to the player; runEvent false uses the strip up, so it does not start again
 * while he stands in it.
 */
public class EventQuest00406 extends EventAbstract
{
	public EventQuest00406()
	{
		super(SceneType.STAGE);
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
	public final boolean runEvent()
	{
		return false;
	}

	@Override
	public final void onStart(final String pStageName)
	{
	}

	@Override
	public final void onEventRun(final int pCounter, final String pStageName)
	{
		this.fadeOut(true);
		this.finishEvent();
	}
}
