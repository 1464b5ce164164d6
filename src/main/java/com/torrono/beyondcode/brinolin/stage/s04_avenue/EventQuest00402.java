package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * Talk event of the elder man (elderMan) in AvenueStage.
 * <p>
 * DATA GAP: this event and its strings are lost from the tree (no event_s04_q00402_* string is in
 * the resources). Placeholder: the event ends at its first step, so the hot spot works and hands
 * the stage back to the player.
 */
public class EventQuest00402 extends EventAbstract
{
	public EventQuest00402()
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
