/*
 * Defines a stage-scene event whose hooks do no work: runEvent returns false, needsTransition
 * returns true, and onStart and onEventRun change no state.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

public class EventQuest00204 extends EventAbstract
{
	public EventQuest00204()
	{
		// Ties the event to the SceneType.STAGE scene through the base constructor.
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
		return false;
	}
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	@Override
	public final void onStart(String recallClassName)
	{
	}
	@Override
	public final void onEventRun(int counter, String returnValue)
	{
		WalkingStage stage = GameContext.instance.walkingStage;
	}
}
