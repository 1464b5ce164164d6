package com.torrono.beyondcode.brinolin.stage.s55_highland_clearing;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * Use-button event of the ledge the bluebird stage puts at 536,152 (facing left), from quest stage 29 on (DalroTroBluebirdStage).
 * <p>
 * DATA GAP: this event and its strings are lost from the tree (no event_s55_q00404_* string is in
 * the resources). Placeholder: the event ends at its first step, setting quest stage 33 (the step the
 * highland's airship arrival waits for), and hands the stage back to the player.
 */
public class EventQuest00404 extends EventAbstract
{
	public EventQuest00404()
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
		EventParameter.instance.questStatusList.get(3).advanceStage(33);
		this.fadeOut(true);
		this.finishEvent();
	}
}
