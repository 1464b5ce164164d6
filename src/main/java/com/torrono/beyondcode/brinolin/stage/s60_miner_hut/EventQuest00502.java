/*
 * Drives the conversation with the dwarf chief for quest 115, in which the player names one of the
 * four dwarfs. Step 1 starts the chief's talk. Step 2 saves the walker's facing and branches on
 * the quest state and on the four talked-to flags. Step 3 offers a menu of the four dwarfs plus
 * cancel, and step 4 stores the pick in QUEST115_DwarfLiar_SelectedIndex. Step 2 sets the facing
 * that step 6 restores, and step 4 sets the actor that step 5 uses, so those steps depend on that
 * order. Step 8 settles the quest from the stored pick and the array EventQuest00501 seeded.
 */
package com.torrono.beyondcode.brinolin.stage.s60_miner_hut;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.events.MinerHutStage;
import app.text.GameHelper;

public class EventQuest00502 extends EventAbstract
{
	/**
	 * The menu labels are resolved once, at class initialisation. Step 4 identifies the choice by
	 * comparing the returned payload against these strings, so each label must be distinct.
	 */
	public static final String optionDwarf01 = GameHelper.getStringResource(R.string.event_s60_q00502_option_dwarf_01);
	public static final String optionDwarf02 = GameHelper.getStringResource(R.string.event_s60_q00502_option_dwarf_02);
	public static final String optionDwarf03 = GameHelper.getStringResource(R.string.event_s60_q00502_option_dwarf_03);
	public static final String optionDwarf04 = GameHelper.getStringResource(R.string.event_s60_q00502_option_dwarf_04);
	public static final String optionCancel = GameHelper.getStringResource(R.string.event_s60_q00502_option_cancel);
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(115);

	/**
	 * Captured in step 2 and restored in step 6; it is null until step 2 has run.
	 */
	public Direction selectedFacing;
	/**
	 * Set in step 4 from the menu choice and read in step 5.
	 */
	public ActorAbstract selectedActor;

	public EventQuest00502()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() { return getClass().getName(); }
	@Override
	public final boolean runEvent() { return true; }
	@Override
	public final boolean needsTransition() { return true; }
	@Override
	public final void onStart(String payload) {}
	@Override
	public final void onEventRun(int eventNumber, String payload)
	{
		final GameContext context = GameContext.instance;
		final GridWalker walker = context.walkingStage;
		
		final MinerHutStage stage = (MinerHutStage) context.stageAssets.mapLayer;
		final ActorAbstract dwarf01 = stage.dwarf01;
		final ActorAbstract dwarf02 = stage.dwarf02;
		final ActorAbstract dwarf03 = stage.dwarf03;
		final ActorAbstract dwarf04 = stage.dwarf04;
		final ActorAbstract dwarfChief = stage.dwarfChief;
		
		switch(eventNumber) {
			case 1:
				final CallbackDispatcher hideActionBubbleCallback = new CallbackDispatcher(5, this, null);
				dwarfChief.startTalk(hideActionBubbleCallback);
				return;
			case 2:
				EventQuest00502.this.selectedFacing = walker.facing;
				
				// A quest state of 0 leads to the accusation dialogue only once every dwarf's
				// talked-to flag is set; EventQuest00503.getActor sets those flags. If any dwarf
				// has not been talked to, the event jumps to step 11. Any non-zero state jumps to
				// step 13.
				if (QuestHelper.checkQuestState(dwarfChief, questStatus) == 0) {
					if (QuestFlagBooleanType.QUEST115_Dwarf01IsTalkedTo.getValue() && QuestFlagBooleanType.QUEST115_Dwarf02IsTalkedTo.getValue() && QuestFlagBooleanType.QUEST115_Dwarf03IsTalkedTo.getValue() && QuestFlagBooleanType.QUEST115_Dwarf04IsTalkedTo.getValue()) {
						dwarf01.standFacing(Direction.RIGHT);
						dwarf02.standFacing(Direction.RIGHT);
						dwarf03.standFacing(Direction.RIGHT);
						dwarf04.standFacing(Direction.RIGHT);				
						appendText(ActorType.DWARF_CHIEF, R.string.event_s60_q00502_dialog2);
						fadeOut(false);
					} else {
						setCounterAndRun(11, null);
					}
				} else {
					setCounterAndRun(13, null);
				}
				return;
			case 3:
				dwarfChief.standFacing(dwarfChief.getTalkFacing());
				// The five options come in the order dwarfs 1 to 4, then cancel, and the chosen
				// label arrives as the payload of step 4.
				positionMessageBox(optionDwarf01, optionDwarf02, optionDwarf03, optionDwarf04, optionCancel);
				return;
			case 4:
				// The payload must be non-null here, because equals is called on it directly.
				// Cancel jumps to step 9. Otherwise the matching label sets selectedActor and an
				// index from 0 to 3, which is stored in the integer quest flag that step 8 reads
				// back.
				if (!payload.equals(optionCancel)) {
					int selectedIndex = -Integer.MIN_VALUE;
					if (optionDwarf01.equals(payload)) {
						EventQuest00502.this.selectedActor = dwarf01;
						selectedIndex = 0;		
					} else if (optionDwarf02.equals(payload)) {
						EventQuest00502.this.selectedActor = dwarf02;
						selectedIndex = 1;							
					} else if (optionDwarf03.equals(payload)) {
						EventQuest00502.this.selectedActor = dwarf03;
						selectedIndex = 2;								
					} else if (optionDwarf04.equals(payload)) {
						EventQuest00502.this.selectedActor = dwarf04;
						selectedIndex = 3;
					}
					QuestFlagIntegerType.QUEST115_DwarfLiar_SelectedIndex.setValue(selectedIndex);
					advanceEvent(null);
				} else {
					setCounterAndRun(9, null);
				}
				return;
			case 5:
				dwarfChief.standFacing(Direction.LEFT);
				GameContext.instance.walkingStage.setFacing(Direction.LEFT, true);
				// The chosen dwarf's bubble is shown with Integer.MAX_VALUE, and the dwarf stands
				// waiting facing right while it speaks.
				EventQuest00502.this.selectedActor.actionBubble.showBubble(Integer.MAX_VALUE, null);
				EventQuest00502.this.selectedActor.standWaiting(Direction.RIGHT);
				final ActorAbstract activeSelectedActor = EventQuest00502.this.selectedActor;
				final MinerHutStage currentStage = (MinerHutStage) GameContext.instance.stageAssets.mapLayer;
				// The speaker name comes from comparing selectedActor with each dwarf of the
				// current map layer in turn. For example, choosing the third option gives
				// event_s60_q00502_actor_dwarf_03.
				appendText(
					activeSelectedActor.equals(currentStage.dwarf01) ? R.string.event_s60_q00502_actor_dwarf_01 : 
						(activeSelectedActor.equals(currentStage.dwarf02) ? R.string.event_s60_q00502_actor_dwarf_02 : 
							(activeSelectedActor.equals(currentStage.dwarf03) ? R.string.event_s60_q00502_actor_dwarf_03 : 
								(activeSelectedActor.equals(currentStage.dwarf04) ? R.string.event_s60_q00502_actor_dwarf_04 : -Integer.MIN_VALUE
								)
							)
						),				
					R.string.event_s60_q00502_dialog5
				);
				fadeOut(false);
				return;
			case 6:
				dwarf01.standFacing(Direction.RIGHT);
				dwarf02.standFacing(Direction.RIGHT);
				dwarf03.standFacing(Direction.RIGHT);
				dwarf04.standFacing(Direction.RIGHT);
				// Step 2 must have run before this step, or selectedFacing is null at both uses
				// here. The chief ends up standing with the facing opposite to the one saved.
				walker.setFacing(EventQuest00502.this.selectedFacing, true);
				dwarfChief.standWaiting(EventQuest00502.this.selectedFacing.getOpposite());
				appendText(ActorType.DWARF_CHIEF, R.string.event_s60_q00502_dialog6);
				fadeOut(false);
				return;
			case 7:
				walker.setFacing(Direction.LEFT, true);
				dwarfChief.standWaiting(Direction.LEFT);
				appendText(ActorType.DWARF_CHIEF, R.string.event_s60_q00502_dialog7);
				fadeOut(true);
				return;
			// Reached from step 4 when the player picks cancel.
			case 9:
				dwarfChief.standWaiting(dwarfChief.getTalkFacing());
				appendText(ActorType.DWARF_CHIEF, R.string.event_s60_q00502_dialog9);
				fadeOut(true);
				return;
			// Reached from step 2 when at least one dwarf's talked-to flag is still false.
			case 11:
				showRandomText(ActorType.DWARF_CHIEF, R.string.event_s60_q00502_dialog11A, R.string.event_s60_q00502_dialog11B, new Integer[] { Integer.valueOf(R.string.event_s60_q00502_dialog11C), Integer.valueOf(R.string.event_s60_q00502_dialog11D) });
				fadeOut(true);
				return;				
			// Reached from step 2 when the quest state check returns a non-zero value.
			case 13:
				showRandomText(ActorType.DWARF_CHIEF, new Integer[] { Integer.valueOf(R.string.event_s60_q00502_dialog13A), Integer.valueOf(R.string.event_s60_q00502_dialog13B), Integer.valueOf(R.string.event_s60_q00502_dialog13C) }, R.string.event_s60_q00502_dialog13D, R.string.event_s60_q00502_dialog13E);
				fadeOut(true);
				return;
				
			case 10:
				dwarf01.standFacing(Direction.RIGHT);
				dwarf02.standFacing(Direction.DOWN);
				dwarf03.standFacing(Direction.LEFT);
				dwarf04.standFacing(Direction.UP);
				dwarfChief.standFacing(dwarfChief.getTalkFacing());
				finishEvent();
			break;
			case 12:
				dwarfChief.standFacing(dwarfChief.getTalkFacing());
				finishEvent();
			break;
			case 8:
				dwarf01.actionBubble.setVisible(false);
				dwarf01.standFacing(Direction.RIGHT);
				dwarf02.actionBubble.setVisible(false);
				dwarf02.standFacing(Direction.DOWN);
				dwarf03.actionBubble.setVisible(false);
				dwarf03.standFacing(Direction.LEFT);
				dwarf04.actionBubble.setVisible(false);
				dwarf04.standFacing(Direction.UP);
				
				// The chief is stood again with the facing it already has.
				dwarfChief.standFacing(dwarfChief.facing);
				walker.setFacing(Direction.DOWN, true);
				
				// Worked example with the {0, 1, 2, 3} array from EventQuest00501: picking the
				// second dwarf stores index 1, and slot 1 holds 1, so advanceStage gets 1. Any
				// other pick reads 0, 2 or 3, and advanceStage gets 2. In both cases the quest is
				// then finished.
				final int selectedIndex = QuestFlagManager.QuestFlagIntegerType.QUEST115_DwarfLiar_SelectedIndex.getValue();
				if (EventParameter.instance.quest115DwarfIndex[selectedIndex].intValue() == 1) {
					questStatus.advanceStage(1);
				} else {
					questStatus.advanceStage(2);
				}
				questStatus.finish(true);
				finishEvent();
			break;
			case 14:
				dwarfChief.standFacing(dwarfChief.getTalkFacing());
				finishEvent();
			break;
			default:
			break;
		}
	}
}
