package com.torrono.beyondcode.brinolin.stage.s55_highland_clearing;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * Talk event of the twins (TWIN_A "twin_a", TWIN_B "twin_b") that DalroTroBluebirdStage places.
 * <p>
 * DATA GAP: this event and its strings are lost from the tree (no event_s55_q00405_* string is in
 * the resources). Placeholder: the event ends at its first step, so the hot spot works and hands
 * the stage back to the player.
 */
public class EventQuest00405 extends EventAbstract
{
	public EventQuest00405()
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
		return true;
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
