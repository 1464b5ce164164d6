package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * Event of the home's trigger strip (PersistentHomeEvent112: 3000 x 20 at y 460, walking down,
 * while the familiar stands at 296, 578).
 * <p>
 * DATA GAP: this event and its strings are lost from the tree (no event_s01_112_* string is in
 * the resources). Placeholder: the event ends at its first step, so the hot spot works and hands
 * the stage back to the player.
 */
public class Event112 extends EventAbstract
{
	/**
	 * The event's prop that dortador.EventHandler kind 2 parks hidden at (378, 694). This event's
	 * script is lost from the tree (it only finishes), so nothing sets it.
	 */
	public entity.Entity sprite;

	public Event112()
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
