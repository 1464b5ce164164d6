/*
 * Supplies the dialogue for a talk with the mergirl actor. getArgs picks dialogue string resources
 * from two quest stages, the effective time slot and a one-time meeting flag, and getActor finds
 * the actor on whichever map layer selectedOption names. Each list entry is either a single string
 * ID or an Integer array that groups several IDs.
 */
package com.torrono.beyondcode.brinolin.stage.s34_warehouse;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.beach.GalroRelScene;

import java.util.ArrayList;

import game.GameContext;
import galrorel.GalroRelQuestStage;

import quest.warehouse.WarehouseWoodPlankEvent;

public class EventQuest00404 extends EventS04
{
	/**
	 * The first constructor argument is null here, while getActor returns an actor looked up on
	 * the current map layer.
	 */
	public EventQuest00404() { super(null, true, null, ActorType.MERGIRL); }

	@Override public final String getClassName() { return getClass().getName(); }
	@Override public final void onStart(String curScreenClass) { }
	@Override public final boolean needsTransition() { return true; }

	@Override public final Object[] getArgs()
	{
		ArrayList<Object> argList = new ArrayList<Object>();

		// Fetch Quest Statuses
		final QuestStatus galroRelQuest = EventParameter.instance.questStatusList.get(3);
		final QuestStatus summonQuest = EventParameter.instance.questStatusList.get(91);

		// Dialog Arguments
		if (!QuestFlagManager.QuestFlagBooleanType.WAREHOUSE_IsMeetMERGIRL.getValue())
		{
			argList.add(new Integer[] { R.string.event_s34_q00404_dialog2N, R.string.event_s34_q00404_dialog2O });
			// The flag is set inside getArgs, so the first-meeting pair is produced only once; any
			// later call, even for the same talk, falls into the other branches.
			QuestFlagManager.QuestFlagBooleanType.WAREHOUSE_IsMeetMERGIRL.setValue(true);
		}
		else if (galroRelQuest.getQuestStage() < 11)
		{
			// A stage below 3 queues one pair; from 3 upward two pairs are queued, for example
			// stage 3 yields P/Q and then R/S.
			if (summonQuest.getQuestStage() < 3)
				argList.add(new Integer[] { R.string.event_s34_q00404_dialog2A, R.string.event_s34_q00404_dialog2B });
			else
			{
				argList.add(new Integer[] { R.string.event_s34_q00404_dialog2P, R.string.event_s34_q00404_dialog2Q });
				argList.add(new Integer[] { R.string.event_s34_q00404_dialog2R, R.string.event_s34_q00404_dialog2S });
			}

			TimeSlot curSlot = GeneralParameter.current.getEffectiveTimeSlot();
			// Quest status 95 is checked in both conditions; once it is complete, every slot lands
			// on the single dialog2G entry, as does any slot other than DAWN, DAYTIME or DUSK.
			if ((curSlot == TimeSlot.DUSK || curSlot == TimeSlot.DAYTIME) && !EventParameter.instance.questStatusList.get(95).isQuestCompleted())
				argList.add(new Integer[] { R.string.event_s34_q00404_dialog2C, R.string.event_s34_q00404_dialog2D });
			else if (curSlot == TimeSlot.DAWN && !EventParameter.instance.questStatusList.get(95).isQuestCompleted())
				argList.add(new Integer[] { R.string.event_s34_q00404_dialog2E, R.string.event_s34_q00404_dialog2F });
			else
				argList.add(R.string.event_s34_q00404_dialog2G);
			// dialog2H closes every branch where the meeting flag was already set and
			// galroRelQuest's stage is below 11.
			argList.add(R.string.event_s34_q00404_dialog2H);
		}
		else
		{
			// From stage 11 onward the dialogue is fixed: two single lines, one pair, then one
			// more line.
			argList.add(R.string.event_s34_q00404_dialog2I);
			argList.add(R.string.event_s34_q00404_dialog2J);
			argList.add(new Integer[] { R.string.event_s34_q00404_dialog2K, R.string.event_s34_q00404_dialog2L });
			argList.add(R.string.event_s34_q00404_dialog2M);
		}

		// toArray returns Object[], so the entries keep their mixed Integer and Integer[] types
		// for the caller.
		return argList.toArray();
	}
	@Override public final ActorAbstract getActor()
	{
		// The mergirl actor depends on the map this event runs on
		switch (this.selectedOption)
		{
		// Each case casts mapLayer to the layer type of that map, and a mismatch throws
		// ClassCastException. A value outside the three cases yields null, and a null
		// selectedOption throws NullPointerException in a string switch.
		case "warehouse":
            return ((WarehouseWoodPlankEvent)GameContext.instance.stageAssets.mapLayer).mergirlActor;
		case "beach_town":
			return ((GalroRelQuestStage) GameContext.instance.stageAssets.mapLayer).mermaidGirl;
		case "beach":
			return ((GalroRelScene)GameContext.instance.stageAssets.mapLayer).mergirlActor;
		default:
			return null;
		}
	}
}
