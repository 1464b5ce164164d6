/*
 * A dialogue event for the forger whose text depends on quest entry 4. The constructor passes the
 * forger and its actor type to EventS04 and keeps the quest status, and getArgs picks the lines on
 * each call from that entry's current stage.
 */
package com.torrono.beyondcode.brinolin.stage.s58_forge;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00502 extends EventS04
{
	/**
	 * Holds the QuestStatus object itself, so getArgs sees the stage as it stands at each call
	 * rather than at construction.
	 */
	public final QuestStatus questStatus;		
	public EventQuest00502()
	{
		super(((ForgeStageAssets)GameContext.instance.stageAssets).forger, true,
			  null, ActorType.DWARF_FORGER);
		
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
		
		// Only a stage of exactly 6 gets the three single lines. For example, stages 5 and 7 both
		// fall to the grouped branch.
		if (questStage == 6)
		{
			return new Integer[] { R.string.event_s58_q00502_dialog2A,
								   R.string.event_s58_q00502_dialog2B,
								   R.string.event_s58_q00502_dialog2C };
		}
		else
		{
			// An Integer[][] is itself an Object[] whose elements are Integer[] rows. Callers
			// therefore get single ids in one branch and groups of two, three and two ids in the
			// other.
			return new Integer[][] { { R.string.event_s58_q00505_dialog56A,
									   R.string.event_s58_q00505_dialog56B },
									 { R.string.event_s58_q00505_dialog56C,
									   R.string.event_s58_q00505_dialog56D,
									   R.string.event_s58_q00505_dialog56E },
									 { R.string.event_s58_q00505_dialog56F,
									   R.string.event_s58_q00505_dialog56G } };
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
