/*
 * Runs a step-driven event that repairs one wood plank in the warehouse. onEventRun receives
 * numbered steps: it marks the chosen plank in EventParameter.instance.warehouseWoodPlankStatus,
 * shows the reward items of quest status 94 and removes that plank's hotspot. plankIndex and
 * plankActor are captured at step 1 and read by later steps, so step 1 must run first. A failed
 * item turn-in jumps to step 8.
 */
package com.torrono.beyondcode.brinolin.stage.s34_warehouse;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.hotspot.HotSpot;

import game.GameContext;
import app.interact.ShelfHotSpot;

import quest.warehouse.WarehouseWoodPlankEvent;

public class EventQuest00405 extends EventAbstract
{
	public EventQuest00405()
	{
		super(SceneType.STAGE);

		// The quest status and its reward items are fixed at construction; the turn-in in step 3
		// and the item display in step 5 both reuse them.
		questStatus = EventParameter.instance.questStatusList.get(94);
		questItems = questStatus.getRewardItems();
	}

	@Override public final String getClassName() { return getClass().getName(); }
	@Override public final void onStart(final String eventID) { }
	@Override public final boolean runEvent() { return true; }

	@Override public final boolean needsTransition() { return true; }
	@Override public final void onEventRun(final int step, final String id)
	{
		WalkingStage walker = GameContext.instance.walkingStage;
		boolean result;
		int unrepairedCount;
		switch (step)
		{
		case 1:
			// id is used as the plank's array index. A non-numeric id throws
			// NumberFormatException, and an index outside planks throws
			// ArrayIndexOutOfBoundsException.
			plankIndex = Integer.parseInt(id);
			plankActor = ((WarehouseWoodPlankEvent)GameContext.instance.stageAssets.mapLayer).planks[Integer.parseInt(id)];
			// This step does not call advanceEvent; the flow continues through the
			// CallbackDispatcher built on this event.
			plankActor.startTalk(new CallbackDispatcher(5, this, null));
			break;

        case 2:
            // Count the planks that are not repaired yet
            unrepairedCount = 0;

            // Loop, Check Result
            for (boolean current : EventParameter.instance.warehouseWoodPlankStatus)
            {
                if (!current) unrepairedCount++;
            }

            // Outcome
            if (unrepairedCount == EventParameter.instance.warehouseWoodPlankStatus.length)
            {
				appendText(ActorType.CHAR_SELF, R.string.event_s34_q00405_dialog2);
                fadeOut(true);
            }
            else advanceEvent(null);
            break;

        case 3:
			// On a failed turn-in the event skips the reward steps and goes straight to the
			// failure text in step 8.
			result = questStatus.tryTurnInItems(false, true);
			if (result)
				advanceEvent(null);
			else
				advanceTo(8, null);
			break;

        case 4:
			walker.playSpecialAnimation(Integer.MAX_VALUE, null);
			CommonAssets.getEffect(CommonEffectType.ITEM_TAKE).play();
			// The status is written before step 6 counts, so that count already reflects this
			// plank.
			EventParameter.instance.warehouseWoodPlankStatus[plankIndex] = true;
			plankActor.fadeAway(walker.facing.getOpposite(), 1.0F, 0.0F, new CallbackDispatcher(5, this, null));
            break;

        case 5:
			// Display Items Given
            walker.setFacing(walker.facing, true);
            plankActor.setVisible(false);
			showItemsGivenChain(questItems, 0, new CallbackDispatcher(5, this, null));
			break;

        case 6:
            // Count the planks that are still not repaired
            unrepairedCount = 0;

            // Loop, Check Result
            for (boolean current : EventParameter.instance.warehouseWoodPlankStatus)
            {
                if (!current) unrepairedCount++;
            }

            // Outcome
            if (unrepairedCount == 4)
            {
				appendText(ActorType.CHAR_SELF, R.string.event_s34_q00405_dialog6);
                fadeOut(true);
            }
            else advanceEvent(null);
            break;

        case 7:
            // Delete the HotSpot of this plank. Loop, Find, Remove
			for (int i = 0, complete = 0; i < GameContext.instance.hotSpots.size() && complete == 0; ++i)
            {
                HotSpot hotSpot = (HotSpot) GameContext.instance.hotSpots.get(i);
				if (!hotSpot.eventName.equals(getClassName()) || !hotSpot.data.equals(Integer.toString(plankIndex))) continue;

                GameContext.instance.hotSpots.remove(hotSpot);
                complete = 1;
            }

            // Done!
            finishEvent();
            break;

        case 8:
            // FAILED.
			appendText(ActorType.CHAR_SELF, R.string.event_s34_q00405_dialog8);
            fadeOut(true);
            break;

        case 9:
            finishEvent();
            break;
		}
	}

	// State
	public int plankIndex;
	public final QuestStatus questStatus;
	public final InventoryItem[] questItems;
	/**
	 * plankActor is null until step 1 assigns it.
	 */
	public ShelfHotSpot plankActor;
}
