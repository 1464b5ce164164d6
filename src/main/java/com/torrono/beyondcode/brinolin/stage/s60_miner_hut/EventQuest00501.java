/*
 * Runs the opening scene of quest 115 in the miner hut: the walker enters, the dwarf chief speaks,
 * then each of the four dwarfs speaks in turn. It extends Event6001B, reusing its constructor,
 * transition and entry walk for step 1, and replaces its step 2 with a version that also starts
 * dialogue. Steps 2 to 9 each set the facings of the dwarfs, the chief and the walker, put one
 * speaker in standWaiting, and queue that speaker's lines with appendText and fadeOut. Step 10
 * activates the quest and seeds the array that EventQuest00502 and EventQuest00503 read.
 */
package com.torrono.beyondcode.brinolin.stage.s60_miner_hut;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.events.MinerHutStage;

import entity.Entity;

public class EventQuest00501 extends Event6001B
{
	/**
	 * Read once when the event object is built, from entry 115 of the quest status list.
	 * EventQuest00502 and EventQuest00503 read the same entry.
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(115);
	
	@Override
	public final String getClassName() { return getClass().getName(); }
	@Override
	public final void onEventRun(int eventNumber, String payload) {
		final GameContext context = GameContext.instance;
		final Entity walkwaySprite = ((MinerHutStageAssets) context.stageAssets).walkwaySprite;
		// Typed as GridWalker here, so step 2 calls updateTileCoords on it, where the parent class
		// calls updateTilePosition.
		final GridWalker walker = context.walkingStage;
		
		// The dwarfs come from the stage's map layer, so that layer must be a MinerHutStage
		// whenever any step runs.
		final MinerHutStage stage = (MinerHutStage) context.stageAssets.mapLayer;
		final ActorAbstract dwarf01 = stage.dwarf01;
		final ActorAbstract dwarf02 = stage.dwarf02;
		final ActorAbstract dwarf03 = stage.dwarf03;
		final ActorAbstract dwarf04 = stage.dwarf04;
		final ActorAbstract dwarfChief = stage.dwarfChief;
		
		switch (eventNumber)
		{
			case 1:
				// The chief's bubble is hidden and all four dwarfs are turned right. The parent's
				// step 1 then shows the walkway, places the walker and starts its walk up.
				dwarfChief.actionBubble.hide(null);
				dwarf01.standFacing(Direction.RIGHT);
				dwarf02.standFacing(Direction.RIGHT);
				dwarf03.standFacing(Direction.RIGHT);
				dwarf04.standFacing(Direction.RIGHT);
				super.onEventRun(eventNumber, payload);
				return;
			case 2:
				// Replaces the parent's step 2 rather than calling it, so the door sound, tile
				// update and walkway hiding are done here before the chief's first line.
				CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
				walker.updateTileCoords();
				walkwaySprite.visible = false;
				dwarfChief.standWaiting(Direction.LEFT);
				appendText(ActorType.DWARF_CHIEF, R.string.event_s60_q00501_dialog2);
				fadeOut(false);
				return;
			case 3:
				dwarf01.standFacing(Direction.RIGHT);
				dwarf02.standFacing(Direction.DOWN);
				dwarf03.standFacing(Direction.DOWN);
				dwarf04.standFacing(Direction.RIGHT);
				dwarfChief.standFacing(Direction.LEFT);
				// Step 3 is the walker's own line, so the walker plays its action animation facing
				// right instead of only turning.
				walker.playActionAnimation(Direction.RIGHT);
				appendText(ActorType.CHAR_SELF, R.string.event_s60_q00501_dialog3);
				fadeOut(false);
				return;
			case 4:
				dwarf01.standFacing(Direction.RIGHT);
				dwarf02.standFacing(Direction.RIGHT);
				dwarf03.standFacing(Direction.RIGHT);
				dwarf04.standFacing(Direction.RIGHT);
				dwarfChief.actionBubble.setVisible(false);
				dwarfChief.standWaiting(Direction.LEFT);
				walker.setFacing(Direction.RIGHT, true);
				// The chief speaks three lines in this one step. Steps 5 to 8 then give each dwarf
				// its turn, standing waiting and facing right.
				appendText(ActorType.DWARF_CHIEF, R.string.event_s60_q00501_dialog4A, R.string.event_s60_q00501_dialog4B, R.string.event_s60_q00501_dialog4C);
				fadeOut(false);
				return;
			case 5:
				dwarf01.standWaiting(Direction.RIGHT);
				dwarf02.standFacing(Direction.DOWN);
				dwarf03.standFacing(Direction.LEFT);
				dwarf04.standFacing(Direction.UP);
				dwarfChief.standFacing(Direction.LEFT);
				walker.setFacing(Direction.LEFT, true);
				// A dwarf speaker is named by its own string resource rather than by an ActorType.
				appendText(R.string.event_s60_q00501_actor_dwarf_01, R.string.event_s60_q00501_dialog5);
				fadeOut(false);
				return;
			case 6:
				dwarf01.standFacing(Direction.RIGHT);
				dwarf02.standWaiting(Direction.RIGHT);
				dwarf03.standFacing(Direction.UP);
				dwarf04.standFacing(Direction.UP);
				dwarfChief.standFacing(Direction.LEFT);
				walker.setFacing(Direction.UP, true);
				appendText(R.string.event_s60_q00501_actor_dwarf_02, R.string.event_s60_q00501_dialog6);
				fadeOut(false);
				return;
			case 7:
				dwarf01.standFacing(Direction.RIGHT);
				dwarf02.standFacing(Direction.RIGHT);
				dwarf03.standWaiting(Direction.RIGHT);
				dwarf04.standFacing(Direction.RIGHT);
				dwarfChief.standFacing(Direction.LEFT);
				walker.setFacing(Direction.UP, true);
				appendText(R.string.event_s60_q00501_actor_dwarf_03, R.string.event_s60_q00501_dialog7);
				fadeOut(false);
				return;
			case 8:
				dwarf01.standFacing(Direction.RIGHT);
				dwarf02.standFacing(Direction.DOWN);
				dwarf03.standFacing(Direction.DOWN);
				dwarf04.standWaiting(Direction.RIGHT);
				dwarfChief.standFacing(Direction.LEFT);
				walker.setFacing(Direction.UP, true);
				appendText(R.string.event_s60_q00501_actor_dwarf_04, R.string.event_s60_q00501_dialog8);
				fadeOut(false);
				return;
			case 9:
				dwarf01.standFacing(Direction.RIGHT);
				dwarf02.standFacing(Direction.RIGHT);
				dwarf03.standFacing(Direction.RIGHT);
				dwarf04.standFacing(Direction.RIGHT);
				dwarfChief.actionBubble.setVisible(false);
				dwarfChief.standWaiting(Direction.LEFT);
				walker.setFacing(Direction.RIGHT, true);
				appendText(ActorType.DWARF_CHIEF, R.string.event_s60_q00501_dialog9A, R.string.event_s60_q00501_dialog9B, R.string.event_s60_q00501_dialog9C);
				// Unlike steps 2 to 8, this step passes true to fadeOut.
				fadeOut(true);
				return;
			case 10:
				dwarf02.standFacing(Direction.DOWN);
				dwarf03.standFacing(Direction.LEFT);
				dwarf04.standFacing(Direction.UP);
				dwarfChief.standFacing(Direction.LEFT);
				questStatus.setActive(true);
				// Slot i gets value i, so dwarf_01 holds 0 and dwarf_02 holds 1. With this layout,
				// EventQuest00502 step 8 calls advanceStage(1) only when the second dwarf was
				// picked. EventQuest00503 reads the same values to choose each dwarf's line.
				EventParameter.instance.quest115DwarfIndex = new Integer[] { 0, 1, 2, 3 };
				finishEvent();
				return;
		}
	}
}
