/*
 * Three mix slots, each holding an item and an InventoryItemMapping that records which inventory
 * indices the item was drawn from and how much came from each. Placing an item takes the amount
 * out of the inventory list, consuming stacks or setting emptied indices to null, and returning a
 * slot walks its mapping to put the amounts back. While the mix game is active, inventory moves
 * are mirrored into every mapping so the recorded indices keep pointing at the same items, and
 * applyMapping removes what a mix used. Several trailing methods only forward to others under the
 * names their callers use.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import app.inventory.CombinationRecipe;

public class MixGameInventorySlots implements Serializable {

	/**
	 * Inventory item mapping class used during gameplay
	 */
	@Keep
	public static class InventoryItemMapping implements Serializable {
		private static final long serialVersionUID = -3789297317399123284L;
		/**
		 * Parallel to mInventoryItemSlotTaken: entry k here is an inventory index and entry k
		 * there the amount taken from it, so every add or remove touches both lists at the same
		 * position.
		 */
		private final ArrayList<Integer> mInventoryItemSlot = new ArrayList<>();
		private final ArrayList<Integer> mInventoryItemSlotTaken = new ArrayList<>();

		/**
		 * Starts from the amount already recorded and draws the rest from matching, unequipped
		 * items in index order; returns the new total, which stays below amount when the inventory
		 * holds too little. E.g. amount 5 with 2 recorded and 4 at index 0: min(4, 3) = 3 is
		 * recorded, 4 > 3 so 3 are consumed and 5 is returned.
		 */
		public int addFromInventory(InventoryItem removedItem, int amount, ArrayList<InventoryItem> inventoryItems,
				int inventoryCapacity) {
			int total = 0;

			for (int i = 0; i < mInventoryItemSlotTaken.size(); i++) {
				total += mInventoryItemSlotTaken.get(i);
			}

			if (total < amount) {
				for (int i = 0; i < inventoryCapacity; i++) {
					if (total >= amount) {
						break;
					}

					final InventoryItem inventoryItem = inventoryItems.get(i);

					if (inventoryItem != null && inventoryItem.getInventoryType() == removedItem
							.getInventoryType() && inventoryItem.getQuality() == removedItem.getQuality()
							&& !inventoryItem.isEquipped()) {
						boolean found = false;

						// An index that is already mapped has its taken amount increased instead
						// of getting a second entry.
						for (int j = 0; j < mInventoryItemSlot.size() && !found; j++) {
							if (mInventoryItemSlot.get(j) == i) {
								mInventoryItemSlotTaken.set(j, mInventoryItemSlotTaken.get(j) + Math.min(
										inventoryItem.getAmount(), amount - total));
								found = true;
							}
						}

						if (!found) {
							mInventoryItemSlot.add(i);
							mInventoryItemSlotTaken.add(Math.min(inventoryItem.getAmount(), amount - total));
						}

						// If the item holds more than is still needed, only the rest is consumed
						// and the scan ends; otherwise the whole item is taken and its index
						// emptied.
						if (inventoryItem.getAmount() > amount - total) {
							inventoryItem.consumeAmount(amount - total);
							total = amount;

							break;
						}

						total += inventoryItem.getAmount();
						inventoryItems.set(i, null);
					}
				}
			}

			return total;
		}

		/**
		 * Unlike addFromInventory it ignores existing entries and appends one per matching index;
		 * a non-stackable item's index is emptied even if some amount is left on it.
		 */
		public void addFromRecipe(InventoryType inventoryType, int quality, int amount,
				ArrayList<InventoryItem> inventoryItems, int inventoryCapacity) {
			for (int i = 0; i < inventoryCapacity; i++) {
				if (amount <= 0) {
					break;
				}

				final InventoryItem inventoryItem = inventoryItems.get(i);

				if (inventoryItem != null && inventoryItem.getInventoryType() == inventoryType
						&& inventoryItem.getQuality() == quality && !inventoryItem.isEquipped()) {
					int itemAmount = Math.min(inventoryItem.getAmount(), amount);

					mInventoryItemSlot.add(i);
					mInventoryItemSlotTaken.add(itemAmount);

					amount -= itemAmount;
					inventoryItem.consumeAmount(itemAmount);

					if (inventoryItem.getAmount() == 0 || !inventoryType.isStackable()) {
						inventoryItems.set(i, null);
					}
				}
			}
		}

		/**
		 * lastMovedFromSlot picks the mode: Integer.MIN_VALUE swaps or merges the two slots,
		 * Integer.MAX_VALUE swaps them, and any other value treats the move as an insertion that
		 * shifts the indices in between.
		 */
		public void adjustInventoryItemMappingOnMove(int sourceSlot, int targetSlot, int amount,
				int lastMovedFromSlot) {
			int sourceSlotFound = Integer.MIN_VALUE;
			int targetSlotFound = Integer.MIN_VALUE;

			switch (lastMovedFromSlot) {
			case Integer.MIN_VALUE:
				for (int i = 0; i < mInventoryItemSlot.size() && (sourceSlotFound < 0 || targetSlotFound
						< 0); i++) {
					if (mInventoryItemSlot.get(i) == sourceSlot) {
						sourceSlotFound = i;
					}

					if (mInventoryItemSlot.get(i) == targetSlot) {
						targetSlotFound = i;
					}
				}

				// amount Integer.MIN_VALUE means a plain swap, so mapped entries simply exchange
				// the two indices.
				if (amount == Integer.MIN_VALUE) {
					if (sourceSlotFound >= 0 && targetSlotFound >= 0) {
						mInventoryItemSlot.set(sourceSlotFound, targetSlot);
						mInventoryItemSlot.set(targetSlotFound, sourceSlot);
					} else if (targetSlotFound >= 0) {
						mInventoryItemSlot.set(targetSlotFound, sourceSlot);
					} else if (sourceSlotFound >= 0) {
						mInventoryItemSlot.set(sourceSlotFound, targetSlot);
					}
				} else {
					// Otherwise amount is the cap for the merged stack and both indices must be
					// mapped. E.g. source 30, target 80, cap 99: 110 > 99, so the target keeps 99
					// and the source 11; with source 15 the target takes 95 and the source entry
					// goes.
					if (sourceSlotFound >= 0 && targetSlotFound >= 0) {
						int movedAmount = mInventoryItemSlotTaken.get(sourceSlotFound);

						if (mInventoryItemSlotTaken.get(targetSlotFound) + movedAmount <= amount) {
							mInventoryItemSlotTaken.set(targetSlotFound,
									mInventoryItemSlotTaken.get(sourceSlotFound) + mInventoryItemSlotTaken.get(
											targetSlotFound));

							// sourceSlotFound is an int, so these remove by position, not by
							// value.
							mInventoryItemSlot.remove(sourceSlotFound);
							mInventoryItemSlotTaken.remove(sourceSlotFound);
						} else {
							mInventoryItemSlotTaken.set(sourceSlotFound,
									mInventoryItemSlotTaken.get(sourceSlotFound) + mInventoryItemSlotTaken.get(
											targetSlotFound) - amount);
							mInventoryItemSlotTaken.set(targetSlotFound, amount);
						}
					}
				}
				break;
			case Integer.MAX_VALUE:
				for (int i = 0; i < mInventoryItemSlot.size() && (sourceSlotFound < 0 || targetSlotFound
						< 0); i++) {
					if (mInventoryItemSlot.get(i) == sourceSlot) {
						sourceSlotFound = i;
					}

					if (mInventoryItemSlot.get(i) == targetSlot) {
						targetSlotFound = i;
					}
				}

				if (sourceSlotFound >= 0) {
					mInventoryItemSlot.set(sourceSlotFound, targetSlot);

					if (targetSlotFound >= 0) {
						mInventoryItemSlot.set(targetSlotFound, sourceSlot);
					}
				} else if (targetSlotFound >= 0) {
					mInventoryItemSlot.set(targetSlotFound, sourceSlot);
				}
				break;
			default:
				// Moving forward: the moved entry gets targetSlot and the entries between shift
				// back by one, e.g. source 2, target 5 turns 2 into 5 and 3, 4, 5 into 2, 3, 4; -1
				// means no limit, otherwise only indices beyond lastMovedFromSlot shift.
				if (sourceSlot < targetSlot) {
					for (int i = 0; i < mInventoryItemSlot.size(); i++) {
						if (mInventoryItemSlot.get(i) == sourceSlot) {
							mInventoryItemSlot.set(i, targetSlot);
						} else if (mInventoryItemSlot.get(i) > sourceSlot && mInventoryItemSlot.get(i)
								<= targetSlot && (lastMovedFromSlot == -1 || mInventoryItemSlot.get(i)
								> lastMovedFromSlot)) {
							mInventoryItemSlot.set(i, mInventoryItemSlot.get(i) - 1);
						}
					}
				} else {
					// Moving backward mirrors this: indices from targetSlot up to just below
					// sourceSlot shift forward by one, limited to those below lastMovedFromSlot
					// unless it is -1.
					for (int i = 0; i < mInventoryItemSlot.size(); i++) {
						if (mInventoryItemSlot.get(i) == sourceSlot) {
							mInventoryItemSlot.set(i, targetSlot);
						} else if (mInventoryItemSlot.get(i) < sourceSlot && mInventoryItemSlot.get(i)
								>= targetSlot && (lastMovedFromSlot == -1 || mInventoryItemSlot.get(i)
								< lastMovedFromSlot)) {
							mInventoryItemSlot.set(i, mInventoryItemSlot.get(i) + 1);
						}
					}
				}
			}
		}

		public void clear() {
			mInventoryItemSlot.clear();
			mInventoryItemSlotTaken.clear();
		}

		/**
		 * With filledSlot below zero the amount goes to the first mapped index whose item still
		 * exists; failing that, or when filledSlot is given, it comes from filledSlot or the first
		 * matching sack slot. Returns false when no source is found, leaving the mapping
		 * unchanged.
		 */
		public boolean incrementItemSlot(InventoryItem inventoryItem, int filledSlot, int amount,
				ArrayList<InventoryItem> inventoryItems) {
			boolean slotFoundLeft = false;

			for (int i = 0; i < mInventoryItemSlot.size() && !slotFoundLeft && filledSlot < 0; i++) {
				InventoryItem sourceInventoryItem = inventoryItems.get(mInventoryItemSlot.get(i));

				if (sourceInventoryItem != null) {
					mInventoryItemSlotTaken.set(i, mInventoryItemSlotTaken.get(i) + amount);
					sourceInventoryItem.consumeAmount(amount);

					// The source index is emptied once its stack is used up, or at once for
					// non-stackable types.
					if (sourceInventoryItem.getAmount() == 0 || !inventoryItem.getInventoryType()
							.isStackable()) {
						inventoryItems.set(mInventoryItemSlot.get(i), null);
					}

					slotFoundLeft = true;
				}
			}

			if (!slotFoundLeft) {
				int slotFound;
				InventoryItem sourceInventoryItem;

				if (filledSlot >= 0) {
					slotFound = filledSlot;
					sourceInventoryItem = inventoryItems.get(slotFound);
				} else {
					final ArrayList<Integer> availableSlots = InventoryParameter.instance.findMatchingSlotsOnScreen(
							InventoryScreenType.SACK, inventoryItem.getInventoryType(),
							inventoryItem.getQuality(), amount);

					if (availableSlots != null && !availableSlots.isEmpty()) {
						slotFound = availableSlots.get(0);
						sourceInventoryItem = inventoryItems.get(slotFound);
					} else {
						slotFound = Integer.MIN_VALUE;
						sourceInventoryItem = null;
					}
				}

				if (slotFound != Integer.MIN_VALUE) {
					slotFoundLeft = true;

					mInventoryItemSlot.add(slotFound);
					mInventoryItemSlotTaken.add(amount);

					sourceInventoryItem.consumeAmount(amount);

					if (sourceInventoryItem.getAmount() == 0 || !inventoryItem.getInventoryType()
							.isStackable()) {
						inventoryItems.set(slotFound, null);
					}
				}
			}

			return slotFoundLeft;
		}

		/**
		 * Removes amount from the newest entries first, dropping whole entries and trimming the
		 * one it stops in; returns what could not be covered. E.g. taken [3, 4] and amount 5: the
		 * 4 is dropped, the 3 becomes 2, and 0 is returned.
		 */
		public int removeItem(int amount) {
			for (int inventoryItemSlotIndex = mInventoryItemSlot.size() - 1; inventoryItemSlotIndex >= 0 && amount > 0; inventoryItemSlotIndex--) {
				if (amount >= mInventoryItemSlotTaken.get(inventoryItemSlotIndex)) {
					amount -= mInventoryItemSlotTaken.get(inventoryItemSlotIndex);
					mInventoryItemSlot.remove(inventoryItemSlotIndex);
					mInventoryItemSlotTaken.remove(inventoryItemSlotIndex);
				} else {
					mInventoryItemSlotTaken.set(inventoryItemSlotIndex,
							mInventoryItemSlotTaken.get(inventoryItemSlotIndex) - amount);
					amount = 0;
				}
			}

			return amount;
		}

		/**
		 * Walks entries newest first and removes each once handled, so the mapping ends empty. An
		 * empty index gets a new item with the taken amount, a matching stackable item is topped
		 * up, and otherwise the amount goes to addItemToList with Integer.MIN_VALUE.
		 */
		public void returnItem(InventoryItem inventoryItem, ArrayList<InventoryItem> inventoryItems,
				int inventoryCapacity) {
			for (int i = mInventoryItemSlot.size() - 1; i >= 0; i--) {
				InventoryItem sourceInventoryItem = inventoryItems.get(mInventoryItemSlot.get(i));

				if (sourceInventoryItem == null) {
					inventoryItems.set(mInventoryItemSlot.get(i),
							new InventoryItem(inventoryItem.getInventoryType(), inventoryItem.getQuality(),
									mInventoryItemSlotTaken.get(i)));
				} else if (sourceInventoryItem.getInventoryType() == inventoryItem.getInventoryType()
						&& sourceInventoryItem.getQuality() == inventoryItem.getQuality() && inventoryItem
						.getInventoryType().isStackable()) {
					sourceInventoryItem.addAmount(mInventoryItemSlotTaken.get(i));
				} else {
					final InventoryParameter inventoryParameter = InventoryParameter.instance;
					inventoryParameter.addItemToList(
							new InventoryItem(inventoryItem.getInventoryType(), inventoryItem.getQuality(),
									mInventoryItemSlotTaken.get(i)), Integer.MIN_VALUE, inventoryItems,
							inventoryCapacity);
				}

				mInventoryItemSlot.remove(i);
				mInventoryItemSlotTaken.remove(i);
			}
		}
	}

	private static final long serialVersionUID = -1772166038677661278L;
	/**
	 * Slot i and mapping i describe the same item: the slot holds its type, quality and amount in
	 * the mix, the mapping where that amount came from.
	 */
	private final InventoryItem[] mInventorySlots = new InventoryItem[3];

	private final InventoryItemMapping[] mInventoryItemMapping = new InventoryItemMapping[3];

	public MixGameInventorySlots() {
		for (int i = 0; i < mInventoryItemMapping.length; i++) {
			mInventoryItemMapping[i] = new InventoryItemMapping();
		}
	}

	/**
	 * Puts the item into the first empty slot whose recipe ingredient at the same position has
	 * this type, then draws up to amount from the inventory; if no such slot exists nothing
	 * changes.
	 */
	public final void addRecipeItem(CombinationRecipe recipeItem, InventoryType inventoryType, int quality,
			int amount, ArrayList<InventoryItem> inventoryItems, int inventoryCapacity) {
		int slot = Integer.MIN_VALUE;

		for (int i = 0; i < recipeItem.ingredients.length && slot < 0; i++) {
			if (recipeItem.ingredients[i] == inventoryType && mInventorySlots[i] == null) {
				slot = i;
			}
		}

		if (slot >= 0) {
			mInventorySlots[slot] = new InventoryItem(inventoryType, quality, amount);
			mInventoryItemMapping[slot].addFromRecipe(inventoryType, quality, amount, inventoryItems,
					inventoryCapacity);
		}
	}

	/** adjustMappingsOnMove under the name the inventory's slot swaps call it by. */
	public final void swap(int sourceSlot, int targetSlot, int amount, int lastMovedFromSlot) {
		adjustMappingsOnMove(sourceSlot, targetSlot, amount, lastMovedFromSlot);
	}

	public final void adjustMappingsOnMove(int sourceSlot, int targetSlot, int amount,
			int lastMovedFromSlot) {
		// Outside an active mix game, moves are not tracked.
		if (MixGameParameter.instance.isActive) {
			for (InventoryItemMapping inventoryItemMapping : mInventoryItemMapping) {
				inventoryItemMapping.adjustInventoryItemMappingOnMove(sourceSlot, targetSlot, amount,
						lastMovedFromSlot);
			}
		}
	}

	public final void clearSlots() {
		Arrays.fill(mInventorySlots, null);

		for (InventoryItemMapping inventoryItemMapping : mInventoryItemMapping) {
			inventoryItemMapping.clear();
		}
	}

	/**
	 * Each slot loses the amount at its own position in getMappingAmount(), taken from its newest
	 * sources first. A slot is cleared when nothing remains, or for a non-stackable type when the
	 * original amount minus the used amount is zero or less.
	 */
	public final void applyMapping(MixGameMapping mixGameMapping) {
		for (int i = 0; i < mInventorySlots.length; i++) {
			if (mInventorySlots[i] != null) {
				final int mappingAmount = mixGameMapping.getMappingAmount()[i];

				final int originalAmount = mInventorySlots[i].getAmount();

				mInventorySlots[i].removeAmount(mappingAmount);

				mInventoryItemMapping[i].removeItem(mappingAmount);

				if (mInventorySlots[i].getAmount() <= 0
						|| (!mInventorySlots[i].getInventoryType().isStackable() && originalAmount
						- mappingAmount <= 0)) {
					mInventorySlots[i] = null;
					mInventoryItemMapping[i].clear();
				}
			}
		}
	}

	public final int getItemCount() {
		int count = 0;
		for (InventoryItem inventorySlot : mInventorySlots) {
			if (inventorySlot != null) {
				count++;
			}
		}
		return count;
	}

	public final InventoryItem getItem(int slotIndex) {
		return mInventorySlots[slotIndex];
	}

	public final int getSlotCount() {
		return mInventorySlots.length;
	}

	/**
	 * Expects a non-null item in slotId. The 99 check runs first, so at 99 the inventory is not
	 * touched; the slot grows by one only when a source was found.
	 */
	public final boolean incrementSlot(int slotId, ArrayList<InventoryItem> inventoryItems) {
		boolean slotFoundAdd = mInventorySlots[slotId].getAmount() < 99
				&& mInventoryItemMapping[slotId].incrementItemSlot(mInventorySlots[slotId], Integer.MIN_VALUE, 1,
				inventoryItems);

		if (slotFoundAdd) {
			mInventorySlots[slotId].addAmount(1);
		}

		return slotFoundAdd;
	}

	public final void returnSlotItem(ArrayList<InventoryItem> inventoryItems, int slotId,
			int inventoryCapacity) {
		if (mInventorySlots[slotId] != null) {
			mInventoryItemMapping[slotId].returnItem(mInventorySlots[slotId], inventoryItems,
					inventoryCapacity);
			mInventoryItemMapping[slotId].clear();
			mInventorySlots[slotId] = null;
		}
	}

	public final void setSlotFromInventory(int slotId, int selectedItemIndex, int amount,
			ArrayList<InventoryItem> inventoryItems, int inventoryCapacity) {
		final InventoryItem inventoryItem = inventoryItems.get(selectedItemIndex);

		// Same type and quality as the slot: the amount is added and drawn from selectedItemIndex.
		if (mInventorySlots[slotId] != null && inventoryItem.getInventoryType()
				== mInventorySlots[slotId].getInventoryType() && inventoryItem
				.getQuality() == mInventorySlots[slotId].getQuality()) {
			mInventorySlots[slotId].addAmount(amount);
			mInventoryItemMapping[slotId].incrementItemSlot(mInventorySlots[slotId], selectedItemIndex, amount,
					inventoryItems);
		} else {
			if (mInventorySlots[slotId] != null) {
				// The old item goes back first, which also clears its mapping before the new
				// sources are recorded.
				returnSlotItem(inventoryItems, slotId, inventoryCapacity);
			}

			// Type and quality of the new slot item come from
			// GeneralParameter.current.inventoryItems at selectedItemIndex.
			if (GeneralParameter.current.inventoryItems.get(selectedItemIndex) != null) {
				mInventorySlots[slotId] = new InventoryItem(
						GeneralParameter.current.inventoryItems.get(selectedItemIndex).getInventoryType(),
						GeneralParameter.current.inventoryItems.get(selectedItemIndex).getQuality(),
						amount);
			}

			mInventoryItemMapping[slotId].incrementItemSlot(mInventorySlots[slotId], selectedItemIndex, amount,
					inventoryItems);
		}
	}

	/**
	 * returnItem empties each used mapping; clearSlots then resets all slots and mappings,
	 * including those of empty slots.
	 */
	public final void returnAllItems(int inventoryCapacity, ArrayList<InventoryItem> inventoryItems) {
		for (int i = 0; i < mInventorySlots.length; i++) {
			if (mInventorySlots[i] != null) {
				mInventoryItemMapping[i].returnItem(mInventorySlots[i], inventoryItems,
						inventoryCapacity);
				mInventorySlots[i] = null;
			}
		}

		clearSlots();
	}
	/** getItemCount under the name the mix button uses: how many of the three slots hold an item. */
	public final int count() {
		return getItemCount();
	}

	/** getSlotCount under the name the result dialog uses: the number of slots (3). */
	public final int getCapacity() {
		return getSlotCount();
	}

	/** clearSlots under the name MixGameParameter.reset uses: empties the slots and their mappings. */
	public final void clearItems() {
		clearSlots();
	}

	/**
	 * returnAllItems under the name the exit sequence uses (arguments as it passes them): the slot
	 * items go back to the inventory before the game is left.
	 */
	public final void syncItems(int inventoryCapacity, ArrayList<InventoryItem> inventoryItems) {
		returnAllItems(inventoryCapacity, inventoryItems);
	}

	/** setSlotFromInventory under the name the item pick (inventory return) uses. */
	public final void assignItem(int slotId, int selectedItemIndex, int amount,
			ArrayList<InventoryItem> inventoryItems, int inventoryCapacity) {
		setSlotFromInventory(slotId, selectedItemIndex, amount, inventoryItems, inventoryCapacity);
	}
}
