/*
 * Plays one random idle line from the steward. Step 1 passes showRandomText four groups of dialog
 * ids, with the second group chosen from game state, and step 2 restores the steward's facing and
 * ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00301 extends EventAbstract
{

	public EventQuest00301()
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
		final ActorAbstract actor = ((EvleRelStageAssets) GameContext.instance.stageAssets).stewardActor;
		switch (latestCounter)
		{
			case 1:
				actor.standWaiting(actor.getTalkFacing());
				// The second group is 1D and 1E only when quest 80 is completed and the effective
				// time slot is NIGHT. Otherwise it is 1F and 1G, for example with quest 80
				// completed but in a daytime slot. The check is evaluated again each time step 1
				// runs.
				showRandomText(ActorType.STEWARD, 
						new Integer[] { R.string.event_s14_q00301_dialog1A, R.string.event_s14_q00301_dialog1B, R.string.event_s14_q00301_dialog1C },
						EventParameter.instance.questStatusList.get(80).isCompleted() && GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT
						? new Integer[] { R.string.event_s14_q00301_dialog1D, R.string.event_s14_q00301_dialog1E } 
						: new Integer[] { R.string.event_s14_q00301_dialog1F, R.string.event_s14_q00301_dialog1G },
						new Integer[] { R.string.event_s14_q00301_dialog1H, R.string.event_s14_q00301_dialog1I, R.string.event_s14_q00301_dialog1J },
						new Integer[] { R.string.event_s14_q00301_dialog1K, R.string.event_s14_q00301_dialog1L });
				fadeOut(true);
				break;

			case 2:
				actor.standFacing(actor.getTalkFacing());
				finishEvent();
				break;
		}
	}
}
