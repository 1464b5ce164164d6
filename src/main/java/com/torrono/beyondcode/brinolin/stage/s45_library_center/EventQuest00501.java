package com.torrono.beyondcode.brinolin.stage.s45_library_center;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Library centre: the walker passes the dragon's hotspots ("left" / "right", DragonBraveStage).
 * The event's script was lost; only the join of its two movements is known (raldarix.ActionDispatcher
 * kind 2: when one movement ends and the other already has (joinState 1), the state becomes 3 and
 * step 8 runs; otherwise the state becomes 2). Until the script is found, step 8 and every other
 * step end the event, so the walker is never held; it answers runEvent false, so the strip that
 * started it is used up (HotSpot.activate) and does not start it again while he stands in it.
 */
public class EventQuest00501 extends EventAbstract
{
	/** 0 nothing ended, 1 or 2 one movement ended, 3 both ended. */
	public final AtomicInteger joinState = new AtomicInteger();

	public EventQuest00501()
	{
		super(SceneType.STAGE);
	}

	@Override
	public String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return false;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(final String arg)
	{
	}

	@Override
	public void onEventRun(final int step, final String arg)
	{
		// Placeholder for the lost script: set stage 2 (GASKET's first meeting waits for it) and end the event.
		EventParameter.instance.questStatusList.get(4).advanceStage(2);
		this.fadeOut(true);
		this.finishEvent();
	}
}
