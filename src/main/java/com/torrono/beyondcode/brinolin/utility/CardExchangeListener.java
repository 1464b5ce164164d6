/*
 * Handles completion of an action started from the inventory during a stage card exchange, moving
 * one unit of the chosen inventory item into the highlighted exchange slot and animating that slot
 * in. The inventory scene leaves the chosen slot in InventoryParameter, and the target exchange
 * slot comes from UtilityParameter. The listener acts only when both the source scene and the
 * caller type match.
 */
package com.torrono.beyondcode.brinolin.utility;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import java.util.ArrayList;

import app.bridge.CardDialogCallback;
import app.bridge.CardExchangeScreen;
import app.bridge.UtilityScreen;

public final class CardExchangeListener implements ActionListener
{
	public final UtilityScene scene;
	public final SceneType sourceScene;

	public CardExchangeListener(final UtilityScene scene, final SceneType sourceScene)
	{
		this.scene = scene;
		this.sourceScene = sourceScene;
	}

	@Override
	public final void onStart()
	{

	}

	@Override
	public final void onComplete()
	{
		final boolean isInventoryScene = sourceScene == SceneType.INVENTORY;

		if (isInventoryScene == true && UtilityParameter.instance.utilityCallerType == UtilityParameter.UtilityCallerType.STAGE_EXCHANGE_CARD)
		{
			final CardExchangeScreen exchange = scene.controller.cardExchangeScreen;

			// -1 means no inventory slot was chosen, so input is disabled and nothing moves.
			if (InventoryParameter.instance.useInventorySlotIndex == -1)
			{
				UtilityScreen.setInputEnabled(false);
				return;
			}

			// Snapshot
			final int highlightedExchangeSlot = UtilityParameter.instance.highlightedCardExchangeInventoryItemSlot;
			final ArrayList<InventoryItem> inventoryList = GeneralParameter.current.inventoryItems;
			final int useInventorySlotIndex = InventoryParameter.instance.useInventorySlotIndex;

			// An occupied exchange slot is left as it is. Otherwise a one-unit item with the same
			// type and quality fills it, and the source stack shrinks by one.
			if (UtilityParameter.instance.cardExchangeInventoryItemList[highlightedExchangeSlot] == null)
			{
				UtilityParameter.instance.cardExchangeInventoryItemList[highlightedExchangeSlot] = new InventoryItem(inventoryList.get(useInventorySlotIndex).getInventoryType(), inventoryList.get(useInventorySlotIndex).getQuality(), 1);
				inventoryList.get(useInventorySlotIndex).consumeAmount(1);

				// An emptied stack is replaced by null so the inventory slot reads as free; a
				// stack of 3 drops to 2 and stays in place.
				if (inventoryList.get(useInventorySlotIndex).getAmount() == 0)
					inventoryList.set(useInventorySlotIndex, null);

				CardExchangeScreen.animateSlotIn(exchange.slots[highlightedExchangeSlot], new CardDialogCallback(exchange, highlightedExchangeSlot, 3));
			}
		}
	}
}
