/*
 * Supplies the dialogue for talking to one of the four dwarfs of quest 115. It is an EventS04
 * subclass that answers from the inherited selectedOption, and it recognises dwarf_01 to dwarf_04.
 * getActor maps the option to a dwarf on the MinerHutStage and marks that dwarf as talked to,
 * setting the flags EventQuest00502 checks before its menu. getPayload returns the dwarf's name
 * resource. getArgs builds the dialogue from the quest stage and the value in that dwarf's
 * quest115DwarfIndex slot, and, once the stage is past 0, from the pick stored by EventQuest00502.
 */
package com.torrono.beyondcode.brinolin.stage.s60_miner_hut;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.events.MinerHutStage;
import app.text.GameHelper;

public class EventQuest00503 extends EventS04
{
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(115);

	public EventQuest00503() {
		super(null, true, null, null);
	}
	
	@Override
	public final boolean needsTransition() { return true; }
	@Override
	public final void onStart(String payload) {}
	@Override
	public final String getClassName() { return getClass().getName(); }

	@Override
	public final ActorAbstract getActor()
	{
		final MinerHutStage stage = (MinerHutStage) GameContext.instance.stageAssets.mapLayer;
		
		// A switch on a String needs selectedOption to be non-null. An unrecognised option returns
		// null and sets no flag. A known option sets its talked-to flag on every call, as a side
		// effect of the lookup.
		switch (selectedOption) {
			case "dwarf_01":
				QuestFlagBooleanType.QUEST115_Dwarf01IsTalkedTo.setValue(true);
				return stage.dwarf01;
			case "dwarf_02":
				QuestFlagBooleanType.QUEST115_Dwarf02IsTalkedTo.setValue(true);
				return stage.dwarf02;
			case "dwarf_03":
				QuestFlagBooleanType.QUEST115_Dwarf03IsTalkedTo.setValue(true);
				return stage.dwarf03;				
			case "dwarf_04":
				QuestFlagBooleanType.QUEST115_Dwarf04IsTalkedTo.setValue(true);
				return stage.dwarf04;				
			default:
				return null;
		}
	}
	@Override
	public final Object getPayload()
	{		
		switch (selectedOption) {
			case "dwarf_01":
				return getDwarfNameResource(0);
			case "dwarf_02":
				return getDwarfNameResource(1);
			case "dwarf_03":
				return getDwarfNameResource(2);
			case "dwarf_04":
				return getDwarfNameResource(3);
			default:
				return null;
		}
	}
	@Override
	public final Object[] getArgs()
	{
		final Integer silent = Integer.valueOf(R.string.event_message_silent);
		// The option dwarf_01 and any unrecognised option both keep index 0.
		int selectedIndex = 0;
		switch (selectedOption) {
			case "dwarf_02":
				selectedIndex = 1;
			break;
			case "dwarf_03":
				selectedIndex = 2;
			break;
			case "dwarf_04":
				selectedIndex = 3;
			break;
		default:
		}
		
		// While the quest stage is at most 0, the line depends on the value held in this dwarf's
		// slot. A value outside 0 to 3 returns null.
		if (questStatus.getQuestStage() <= 0) {
			switch (EventParameter.instance.quest115DwarfIndex[selectedIndex].intValue())
			{
				case 0:
					// Value 0 names the dwarf whose slot holds 2, while values 2 and 3 name the
					// dwarf whose slot holds 0, each in lower case inside the formatted line.
					// Worked with {0, 1, 2, 3}: dwarf_01 mentions dwarf_03's name, and dwarf_03
					// and dwarf_04 both mention dwarf_01's name.
					return new Object[] { String.format(GameHelper.getStringResource(R.string.event_s60_q00503_actor_A_dialog0), new Object[] { EventQuest00503.this.getDwarfNameByIndex(2).toLowerCase() }) };
				case 1:
					return new Object[] { Integer.valueOf(R.string.event_s60_q00503_actor_A_dialog1) };
				case 2:
					return new Object[] { String.format(GameHelper.getStringResource(R.string.event_s60_q00503_actor_A_dialog2), new Object[] { EventQuest00503.this.getDwarfNameByIndex(0).toLowerCase() }) };
				case 3:
					return new Object[] { String.format(GameHelper.getStringResource(R.string.event_s60_q00503_actor_A_dialog3), new Object[] { EventQuest00503.this.getDwarfNameByIndex(0).toLowerCase() }) };
			}
			return null;
		}
		// Once the stage has advanced, only the dwarf whose index equals the one saved in
		// EventQuest00502 step 4 gets two silent-then-line pairs and a closing line. Every other
		// dwarf gets only the silent message.
		if (QuestFlagIntegerType.QUEST115_DwarfLiar_SelectedIndex.getValue() == selectedIndex) {
			return new Object[] { 
				new Integer[] { 
					silent, 
					Integer.valueOf(R.string.event_s60_q00503_actor_B_dialog2A) 
				}, 
				new Integer[] { 
					silent, 
					Integer.valueOf(R.string.event_s60_q00503_actor_B_dialog2B) 
				}, Integer.valueOf(R.string.event_s60_q00503_actor_B_dialog2C) 
			};
		}
		return new Object[] { silent };
	}
	
	/**
	 * Maps slot 0 to 3 onto the matching dwarf name resource; any other number returns the default
	 * value.
	 */
	public static int getDwarfNameResource(int dwarfIndex)
	{
		switch (dwarfIndex) {
			case 0:
				return R.string.event_s60_q00503_actor_dwarf_01;
			case 1:
				return R.string.event_s60_q00503_actor_dwarf_02;
			case 2:
				return R.string.event_s60_q00503_actor_dwarf_03;
			case 3:
				return R.string.event_s60_q00503_actor_dwarf_04;
			default:
				return -Integer.MIN_VALUE;
		}
	}
	
	// Looks up which dwarf slot holds the given index; the last match wins
	public static String getDwarfNameByIndex(int index) {
		// Reverses the array's slot-to-value layout by turning the matching slot into a name. With
		// {0, 1, 2, 3}, index 2 gives dwarf_03's name. If no slot matches, this initial value is
		// passed on and takes the default branch of getDwarfNameResource.
		int truthDwarfResource = -Integer.MIN_VALUE;
		
		for(int num = 0; num < EventParameter.instance.quest115DwarfIndex.length; num++) {
			if (EventParameter.instance.quest115DwarfIndex[num].intValue() == index) {
				truthDwarfResource = num;
			}
		}
		return GameHelper.getStringResource(getDwarfNameResource(truthDwarfResource));
	}
}
