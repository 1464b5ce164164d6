package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * Avenue event AvenueStageAssets starts on a stage tick while quest 3 is at step 43.
 * <p>
 * DATA GAP: this event and its strings are lost from the tree (no event_s04_q00405_* string is in
 * the resources). Placeholder: the event ends at its first step, so the hot spot works and hands
 * the stage back to the player.
 */
public class EventQuest00405 extends EventAbstract
{
	/**
	 * The spot the camera focus is put on (fishing.ui.ActionCallback kind 9). The step that placed it
	 * is lost from this event: it stays at the stage origin unless set.
	 */
	public final entity.Entity marker = new entity.Entity();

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
		return false;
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
		this.finishEvent();
	}
}
