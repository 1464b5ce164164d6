/*
 * Grants the single reward combination, adds three jackets to the stock of the merchant at index
 * 5, and shows the combination obtained. On step 2 it sets the recipe-check flag to 2 and ends.
 * EventQuest00303 moves the same flag from 0 to 1, so 2 is the value that follows. A
 * CallbackDispatcher bound to this event is passed to the display.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

public class EventQuest00403 extends EventAbstract {
	/**
	 * Shared by discoverCombinations and showCombinationsObtained, so both work on the same
	 * one-item list.
	 */
	public static final InventoryType[] rewardItems = new InventoryType[] { InventoryType.ITEM_IN_UltimateHandle };
	
	public EventQuest00403() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() { return this.getClass().getName(); }
	
	@Override
	public final boolean runEvent() {
		return false;
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final void onStart(String eventParameter) {
		return;
	}
	
	@Override
	public final void onEventRun(int stepReached, String eventParameter) {	
		switch(stepReached) {
		case 1:
			// Show the items obtained.
			GeneralParameter.current.discoverCombinations(EventQuest00403.rewardItems);
			
			// Add the jackets to merchant 5's stock.
			GeneralParameter.current.merchantInventory.merchants.get(5)
					.addMerchantInventoryItem(new InventoryItem(InventoryType.ITEM_AR_JacketKnight, 1), true, true);
			// Each jacket is a separate InventoryItem with quantity 1, and each is added through
			// the same merchant lookup by index 5.
			GeneralParameter.current.merchantInventory.merchants.get(5)
					.addMerchantInventoryItem(new InventoryItem(InventoryType.ITEM_AR_JacketBarbarian, 1), true, true);
			GeneralParameter.current.merchantInventory.merchants.get(5)
					.addMerchantInventoryItem(new InventoryItem(InventoryType.ITEM_AR_JacketFullmetal, 1), true, true);
			
			// Discovery and stocking are done before this call, so they already apply while the
			// combination is shown.
			this.showCombinationsObtained(EventQuest00403.rewardItems, 0, new CallbackDispatcher(5, this, null));
			break;
		case 2:
			// Set just before finishEvent, so the flag reads 2 by the time the event closes.
			QuestFlagManager.QuestFlagIntegerType.QUEST004_UnlockUltimateHandleRecipeCheck.setValue(2);
			this.finishEvent();
			break;
		}
	}
}
