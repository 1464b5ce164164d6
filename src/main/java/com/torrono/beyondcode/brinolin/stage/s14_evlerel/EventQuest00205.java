/*
 * Sets up the steward's talk event by passing EventS04 the steward actor, false, null,
 * ActorType.STEWARD and five groups of string resource ids, kept in order.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00205
extends EventS04
{
	public EventQuest00205()
	{
		// The third group is chosen once, at construction, from quest status index 1: stage 9 or
		// 10 gives G, H and I, and any other stage, such as 6, gives J, K and L. A later stage
		// change does not alter an event that is already built.
		super
		(
			((EvleRelStageAssets)GameContext.instance.stageAssets).stewardActor,
			false,
			null,
			ActorType.STEWARD,
			new Integer[]{R.string.event_s14_q00205_dialog2A, R.string.event_s14_q00205_dialog2B},
			new Integer[]{R.string.event_s14_q00205_dialog2C, R.string.event_s14_q00205_dialog2D, R.string.event_s14_q00205_dialog2E, R.string.event_s14_q00205_dialog2F},
			((EventParameter.instance.questStatusList.get(1).getQuestStage() != 9) &&
			EventParameter.instance.questStatusList.get(1).getQuestStage() != 10) ?
			(new Integer[]{R.string.event_s14_q00205_dialog2J, R.string.event_s14_q00205_dialog2K, R.string.event_s14_q00205_dialog2L}) :
			(new Integer[]{R.string.event_s14_q00205_dialog2G, R.string.event_s14_q00205_dialog2H, R.string.event_s14_q00205_dialog2I}),
			new Integer[]{R.string.event_s14_q00205_dialog2M, R.string.event_s14_q00205_dialog2N},
			new Integer[]{R.string.event_s14_q00205_dialog2O, R.string.event_s14_q00205_dialog2P, R.string.event_s14_q00205_dialog2Q}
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
}
