package com.torrono.beyondcode.brinolin.stage.s45_library_center;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.fendaNo.DragonScholarStage;
import game.GameContext;

/**
 * Talk event of the dragon scholar: the talk hot spot under the dragon's head that DragonScholarStage puts at 580,340.
 * <p>
 * DATA GAP: this event and its strings are lost from the tree (no event_s45_q00404_* string is in
 * the resources). Placeholder: the event ends at its first step, setting quest stage 43 (the step the
 * stages after the library wait for), and hands the stage back to the player.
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
		EventParameter.instance.questStatusList.get(3).advanceStage(43);
		((DragonScholarStage) GameContext.instance.stageAssets.mapLayer).resetDragon();
		this.fadeOut(true);
		this.finishEvent();
	}
}
