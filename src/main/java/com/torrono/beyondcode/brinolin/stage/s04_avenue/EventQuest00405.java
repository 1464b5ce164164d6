package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * Avenue event AvenueStageAssets starts on a stage tick while quest 3 is at step 43.
 * <p>
 * DATA GAP: this event and its strings are lost from the tree (no event_s04_q00405_* string is in
 * the resources). Placeholder: it sets quest stage 44 (the step home waits for to end the chapter)
 * and runs Event402B's door arrival, which places the player, fades in and hands the stage back.
 */
public class EventQuest00405 extends EventAbstract
{
	/**
	 * The spot the camera focus is put on (fishing.ui.ActionCallback kind 9). The step that placed it
	 * is lost from this event: it stays at the stage origin unless set.
	 */
	public final entity.Entity marker = new entity.Entity();

	/** The lost event's arrival: the door arrival this entry runs at other stages. */
	private final Event402B arrival = new Event402B();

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
		if (pCounter == 1)
		{
			EventParameter.instance.questStatusList.get(3).advanceStage(44);
		}
		this.arrival.onEventRun(pCounter, pStageName);
	}
}
