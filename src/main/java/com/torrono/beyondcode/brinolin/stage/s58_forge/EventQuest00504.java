/*
 * A dialogue event for the dwarf chief. The constructor passes the chief and its actor type to
 * EventS04 and keeps quest entry 4, and getArgs chooses the lines from that entry's current stage
 * on each call.
 */
package com.torrono.beyondcode.brinolin.stage.s58_forge;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import forge.stage.events.ForgeStageScript;

import game.GameContext;
public class EventQuest00504 extends EventS04
{
	public final QuestStatus questStatus;
	
	public EventQuest00504()
	{
		super(((ForgeStageScript)GameContext.instance.stageAssets.mapLayer).dwarfChief, true,
			  null, ActorType.DWARF_CHIEF);
		
		questStatus = EventParameter.instance.questStatusList.get(4);
	}
	
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}
	
	@Override
	public final Object[] getArgs()
	{
		int questStage = questStatus.getQuestStage();
		
		// This uses <= where EventQuest00502 tests ==. Stages 5, 6 and 7 all share the three
		// single lines here, and stage 8 onward gets the grouped pairs.
		if (questStage <= 7)
		{
			return new Integer[] { R.string.event_s58_q00504_dialog2A,
								   R.string.event_s58_q00504_dialog2B,
								   R.string.event_s58_q00504_dialog2C };
		}
		else
		{
			// Each row is an Integer[] pair, so in this branch the returned Object[] holds three
			// groups of two ids instead of three single ids.
			return new Integer[][] { { R.string.event_s58_q00504_dialog2D,
									   R.string.event_s58_q00504_dialog2E },
									 { R.string.event_s58_q00504_dialog2F,
									   R.string.event_s58_q00504_dialog2G },
									 { R.string.event_s58_q00504_dialog2H,
									   R.string.event_s58_q00504_dialog2I } };
		}
	}
	
	@Override
	public final void onStart(String param)
	{
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
}
