/*
 * Merges the two required quest items into the first reward item. Step 1 checks that both items
 * are held. If so, steps 2 to 6 run a dialog, a zoom-in, a pause, the item swap and a zoom-out,
 * and step 7 moves the quest to stage 23. If either item is missing, a non-null option leads
 * through steps 8 and 9 to a dialog and stage 22, while a null option ends the event at once.
 */
package com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.event.GameUtils;

import org.andengine.util.color.Color;

public class EventQuest00405 extends EventAbstract {

	public final QuestStatus questStatus;
	public final InventoryItem[] items;
	/**
	 * Reward items of the same quest entry; only sackItems[0] is given.
	 */
	public final InventoryItem[] sackItems;
	
	public EventQuest00405() {
		super(SceneType.STAGE);
		questStatus = EventParameter.instance.questStatusList.get(3);
		items = questStatus.getRequiredItems();
		sackItems = questStatus.getRewardItems();
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}
	
	@Override
	public final void onStart(String option) { }

	@Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onEventRun(int step, String option) {
		GameContext instance = GameContext.instance;
		GridWalker stage = instance.walkingStage;
		QuestStatus questStatus = this.questStatus;
		InventoryItem[] items = this.items;
		
		switch (step) {
			case 1:
				stage.setFacing(Direction.DOWN, true);
				
				// Both counts must be above zero. items must hold at least two entries.
				if (GameUtils.getInventoryParameterValue(items[0], InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0 &&
					GameUtils.getInventoryParameterValue(items[1], InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0) {
					appendText(ActorType.CHAR_SELF, R.string.event_s53_q00405_dialog1A, R.string.event_s53_q00405_dialog1B);
					fadeOut(true);
				}
				else if (option != null) {
					setCounterAndRun(8, null);
				}
				else {
					finishEvent();
				}
				break;
			case 2:
				// Zooms in by 1.15, and step 5 zooms out by the same factor. Between them come a
				// 1.25 pause in step 3 and the item swap in step 4.
				instance.stageHud.zoomTo(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 3:
				runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
				break;
			case 4:
				// One of each required item's type is taken from the SACK screen before the reward
				// is added.
				InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, items[0].getInventoryType(), Integer.MIN_VALUE, 1);
				InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, items[1].getInventoryType(), Integer.MIN_VALUE, 1);
				InventoryParameter.addToInventory(sackItems[0]);
				showItemObtained(null, sackItems[0], new CallbackDispatcher(5, this, null));
				break;
			case 5:
				instance.stageHud.zoomOut(1.15f, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 6:
				appendText(ActorType.CHAR_SELF, R.string.event_s53_q00405_dialog6A, R.string.event_s53_q00405_dialog6B,
													R.string.event_s53_q00405_dialog6C, R.string.event_s53_q00405_dialog6D);
				fadeOut(true);
				break;
			case 7:
				questStatus.advanceStage(23);
				finishEvent();
				break;
			case 8:
				appendText(ActorType.CHAR_SELF, R.string.event_s53_q00405_dialog8A, R.string.event_s53_q00405_dialog8B);
				fadeOut(true);
				break;
			case 9:
				questStatus.advanceStage(22);
				finishEvent();
				break;
			default:
				break;
		}
	}
}
