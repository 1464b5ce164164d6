/*
 * Sets up Lucas's talk event with a quest-dependent script: the constructor hands EventS04 Lucas
 * from the EvleRel map layer, true, null and ActorType.LUCAS, and getArgs returns the dialogue as
 * four arrays of string resource ids.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.evlerel.EvleRelStage;

import game.GameContext;
import java.util.ArrayList;

public class EventQuest00204
extends EventS04
{
	public EventQuest00204()
	{
		// Lucas is read when this object is built, so the current map layer must be an
		// EvleRelStage at that moment.
		super
		(
			((EvleRelStage)GameContext.instance.stageAssets.mapLayer).lucas,
			true,
			null,
			ActorType.LUCAS
		);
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
	public final void onStart(final String pData)
	{
		return;
	}

	@SuppressWarnings("boxing")
	@Override
	public final Object[] getArgs()
	{
		//Depending on which stage of the quest we're at, change the message we get from lucas.
		QuestStatus status = EventParameter.instance.questStatusList.get(1);
		ArrayList<Integer[]> argList = new ArrayList<Integer[]>();

		argList.add(new Integer[]{R.string.event_s14_q00204_dialog2A, R.string.event_s14_q00204_dialog2B});

		if (status.getQuestStage() == 6) {
			argList.add(new Integer[]{R.string.event_s14_q00204_dialog2E, R.string.event_s14_q00204_dialog2F,});
		} else if (status.getQuestStage() == 8) {
			argList.add(new Integer[]{R.string.event_s14_q00204_dialog2G, R.string.event_s14_q00204_dialog2H,});
		} else if (status.getQuestStage() == 9 || status.getQuestStage() == 10) {
			argList.add(new Integer[]{R.string.event_s14_q00204_dialog2I, R.string.event_s14_q00204_dialog2J,});
		} else {
			argList.add(new Integer[]{R.string.event_s14_q00204_dialog2K, R.string.event_s14_q00204_dialog2L,});
		}

		argList.add(new Integer[]{R.string.event_s14_q00204_dialog2M, R.string.event_s14_q00204_dialog2N, R.string.event_s14_q00204_dialog2O});
		argList.add(new Integer[]{R.string.event_s14_q00204_dialog2P, R.string.event_s14_q00204_dialog2Q});

		return argList.toArray();
	}
}
