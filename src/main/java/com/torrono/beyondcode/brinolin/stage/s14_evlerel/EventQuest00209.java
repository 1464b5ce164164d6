/*
 * Plays one idle line from the steward and ends. Step 1 hands showRandomText three single dialog
 * ids and an array of two more. Step 2 then restores the steward's facing and finishes. There are
 * no branches, and no quest or inventory state changes.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00209 extends EventAbstract
{

	public EventQuest00209()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final void onStart(String blockName)
	{
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onEventRun(final int latestCounter, final String optionSelected)
	{
		// The steward comes from the stage assets cast to EvleRelStageAssets, the same source the
		// other steward events use.
		final ActorAbstract actor = ((EvleRelStageAssets) GameContext.instance.stageAssets).stewardActor;
		switch (latestCounter)
		{
			case 1:
				actor.standWaiting(actor.getTalkFacing());
				showRandomText(ActorType.STEWARD, 
						R.string.event_s14_q00209_dialog2A, R.string.event_s14_q00209_dialog2B, R.string.event_s14_q00209_dialog2C,
						new Integer[] {R.string.event_s14_q00209_dialog2D, R.string.event_s14_q00209_dialog2E});
				fadeOut(true);
				break;

			case 2:
				actor.standFacing(actor.getTalkFacing());
				finishEvent();
				break;
		}
	}
}
