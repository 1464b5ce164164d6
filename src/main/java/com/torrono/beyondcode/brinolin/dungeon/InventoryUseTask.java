package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.PuzzleTouchButton;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;

import java.util.ArrayList;

import pier.events.DelayedAction;

// Takes a looted item into the player's inventory...
public final class InventoryUseTask implements Runnable {
	public final int mode;
	public final int itemIndex;
	
	public final sprite.AnimatedSprite target;
	
	public InventoryUseTask(final sprite.AnimatedSprite target, final int index, final int mode) {
		super();
		
		this.mode = mode;
		this.target = target;		
		this.itemIndex = index;
	}

	@Override
	public final void run() {
		// Mode 0 takes item itemIndex from the open chest; any other mode takes it from the battle
		// result list.
		switch(this.mode) {
			case 0: {
				final ChestLootDialog dialog = (ChestLootDialog) ((PuzzleTouchButton)target).owner;
				if (DungeonScene.instance.chestProp != null) {				
					// Marked busy first so touch buttons ignore input until the animation or
					// message path clears it.
					dialog.setBusy(true);					
					dialog.sackFull = false;

					// Add the chest item to the player's inventory if room is available or update the quantity...
					final ArrayList<InventoryItem> inventory = DungeonScene.instance.chestProp.getInventory();
					// Slots may hold null after earlier takes; a null slot makes this a no-op that
					// releases the dialog again.
					final InventoryItem item = inventory.get(itemIndex);
					if (item == null) {
						dialog.setBusy(false);
					}
					final int amount = item != null ? item.getAmount() : 0;
					if (item != null) {									
						// Determine how much of the item is left after adding it to the inventory...
						final int remaining = InventoryParameter.instance.addToInventory(item);
						
						// Adjust the inventory quantity...
						if (remaining == 0) {
							// Everything was taken...remove it from the array...
							DungeonScene.instance.chestProp.getInventory().set(itemIndex, null);		
							// Shifts later items left one slot and nulls the tail, keeping the
							// list size fixed. Example: [A,null,C] with index 1 becomes
							// [A,C,null].
							if (DungeonScene.instance.chestProp != null && DungeonScene.instance.chestProp.getInventory()!= null) {
								for (int x = itemIndex; x < DungeonScene.instance.chestProp.getInventory().size(); x++) {
									if (x+1 == DungeonScene.instance.chestProp.getInventory().size()) {
										// Nullify the last item...
										DungeonScene.instance.chestProp.getInventory().set(x, null);
									}
									else {
										DungeonScene.instance.chestProp.getInventory().set(x, DungeonScene.instance.chestProp.getInventory().get(x+1));
									}
								}
							}
						}
						else {				
							DungeonScene.instance.chestProp.getInventory().get(itemIndex).setAmount(remaining);
						}	
						
						// Animate the item if all or part of it fit, else show a message...
						if ((remaining > 0 && remaining < amount) || remaining == 0) {						
							dialog.openSack(remaining > 0);	
							item.getInventoryType().setEffectItemPlace();
							dialog.takeItem(itemIndex, remaining, new DelayedAction(dialog, remaining, item, 5));
						}
						else {		
							dialog.showSackFullMessage();
							// Set after the message so the take-all animation path sees it.
							dialog.sackFull = true;
							dialog.takeAllAnimated(null);
							// Only this branch releases busy here; the animation branch hands that
							// to the DelayedAction.
							dialog.setBusy(false);				
						}
					}		
				}
				
				break;
			}
			default: {
				final BattleResultDialog dialog = (BattleResultDialog) ((PuzzleTouchButton)target).owner;
				dialog.setBusy(true);		
				dialog.takeAllRequested = false;
				
				final ArrayList<InventoryItem> inventory = BattleParameter.instance.winLoseDialogBoxInventoryItems;
				final InventoryItem item = inventory.get(itemIndex);
				if (item == null) {
					dialog.setBusy(false);
				}
				final int amount = item != null ? item.getAmount() : 0;
				if (item != null) {									
					// Determine how much of the item is left after adding it to the inventory...
					final int remaining = InventoryParameter.instance.addToInventory(item);
					
					// Adjust the inventory quantity...
					if (remaining != 0) {				
						BattleParameter.instance.winLoseDialogBoxInventoryItems.get(itemIndex).setAmount(remaining);																				
					}
					else {
						// Everything was taken...remove it from the array...
						BattleParameter.instance.winLoseDialogBoxInventoryItems.set(itemIndex, null);		
						for (int x = itemIndex; x < BattleParameter.instance.winLoseDialogBoxInventoryItems.size(); x++) {
							if (x+1 == BattleParameter.instance.winLoseDialogBoxInventoryItems.size()) {
								// Nullify the last item...
								BattleParameter.instance.winLoseDialogBoxInventoryItems.set(x, null);
							}
							else {
								BattleParameter.instance.winLoseDialogBoxInventoryItems.set(x, BattleParameter.instance.winLoseDialogBoxInventoryItems.get(x+1));
							}
						}
					}	
					
					// Animate the item if all or part of it fit, else show a message...
					if ((remaining > 0 && remaining < amount) || 
						remaining == 0) {						
						dialog.playSackOpen(remaining > 0);
						item.getInventoryType().setEffectItemPlace();
						// Busy is not cleared here; the DelayedAction holds the dialog for later
						// completion.
						dialog.animateItemToBag(itemIndex, remaining, new DelayedAction(dialog, remaining, item, 13));
					}
					else {		
						dialog.showSackFullMessage();
						dialog.animateTakeAll(null);
						dialog.setBusy(false);				
					}
				}
				
				break;
			}
		}
	}
}
