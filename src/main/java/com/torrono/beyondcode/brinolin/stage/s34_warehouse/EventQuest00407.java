/*
 * Provides the dialogue for talking to the beach man in the warehouse. The constructor binds that
 * actor from the current map layer, and getArgs returns three dialogue groups, the first of which
 * is chosen by the stage of quest status 3.
 */
package com.torrono.beyondcode.brinolin.stage.s34_warehouse;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
import quest.warehouse.WarehouseWoodPlankEvent;

public class EventQuest00407 extends EventS04
{
	public EventQuest00407()
	{
		// The actor is read when the event is constructed, so the current map layer must be a
		// WarehouseWoodPlankEvent at that moment or the cast throws ClassCastException.
		super(((WarehouseWoodPlankEvent)GameContext.instance.stageAssets.mapLayer).beachManActor, true, null, R.string.event_s34_q00407_actor);
	}

	@Override public final String getClassName() { return getClass().getName(); }
	@Override public final void onStart(String curScreenClass) { }
	@Override public final boolean needsTransition() { return true; }
	@Override public final Object[] getArgs()
	{
		// Worked example: at stage 10 of quest status 3 the first group is A/B, at stage 11 or
		// higher it is C/D. The E/F/G and H/I groups follow in every case.
		ArrayList<Object> argList = new ArrayList<Object>();

		// Fetch Quest Statuses
		final QuestStatus galroRelQuest = EventParameter.instance.questStatusList.get(3);

		// Dialog Arguments
		if (galroRelQuest.getQuestStage() < 11) argList.add(new Integer[]{ R.string.event_s34_q00407_dialog2A, R.string.event_s34_q00407_dialog2B });
		else                                     argList.add(new Integer[]{ R.string.event_s34_q00407_dialog2C, R.string.event_s34_q00407_dialog2D });
		argList.add(new Integer[]{ R.string.event_s34_q00407_dialog2E, R.string.event_s34_q00407_dialog2F, R.string.event_s34_q00407_dialog2G });
		argList.add(new Integer[]{ R.string.event_s34_q00407_dialog2H, R.string.event_s34_q00407_dialog2I });
		return argList.toArray();
	}
}
