/*
 * Holds weighted loot entries for an enemy and rolls one drop from them. rollDrop builds a
 * candidate item for every entry, rolling its amount, and then picks one candidate by weight.
 * Blank entries carry weight but no item, so picking one yields no drop. A GOLD or DIAMOND rank
 * scales the amounts of stackable, non-quest items.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination.ProficiencyLevel;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

import java.util.ArrayList;

public final class EnemyLootList
{
   //region Fields
   public final ArrayList<InventoryEntry> entries;
   //endregion

   //region Constructor
   public EnemyLootList()
   {
      entries = new ArrayList<>();
   }
   //endregion

   //region Public Methods
   public final void addBlank(final int chance)
   {
      // Adds weight with no item, so a roll that lands on it drops nothing.
      addEntry(chance, null, 0, 0, 0);
   }

   public final void addEntry(final int chance, final InventoryType item, final int amountMin, final int amountMax, final float scaleBonus)
   {
      final InventoryEntry player = new InventoryEntry(chance, item, amountMin, amountMax, scaleBonus);

      entries.add(player);
   }

   /**
    * Returns null when the list is empty, when a blank entry is picked, or when the weighted pick
    * gives -1.
    */
   public final InventoryItem rollDrop(final ProficiencyLevel deviceRank)
   {
      if (entries.isEmpty())
      {
         return (null);
      }
      else
      {
         int sum = 0;
         final ArrayList<InventoryItem> droppedItems = new ArrayList<>();
         final ArrayList<Integer> randomList = new ArrayList<>();

         for (final InventoryEntry totalItems : entries)
         {
            final int chance = totalItems.weight;
            final boolean hasBonus = ((deviceRank == ProficiencyLevel.GOLD) || (deviceRank == ProficiencyLevel.DIAMOND));
            final int rollEffect = (hasBonus ? 1 : 0);
            final InventoryItem drop;

            if (totalItems.type == null)
            {
               drop = null;
            }
            else
            {
               final int amountMax = totalItems.maxAmount;
               final int amountMin = totalItems.minAmount;
               // When max is not above min, the amount is min with no random call, so entries
               // where max is less than min still drop min.
               final int dropMax = (amountMax > amountMin) ? CommonUtils.randomInt(amountMin, amountMax) : amountMin;
               // The scale applies only when the rank bonus is on and the item is stackable and
               // not a quest item; otherwise the factor is 1.
               final boolean dropPermitted = (totalItems.type.isStackable() && (totalItems.type.inventoryCategory != InventoryCategory.QUEST) && (rollEffect != 0));
               final float dropBonus = (dropPermitted ? totalItems.amountScale : 1.0F);
               // Rounded up: an amount of 3 with a scale of 1.5 gives ceil(4.5) = 5.
               final int amountRolled = (int)Math.ceil(dropMax * dropBonus);
               final InventoryType itemRolled = totalItems.type;

               drop = new InventoryItem(itemRolled, amountRolled);
            }
            droppedItems.add(drop);
            randomList.add(chance);
            sum += chance;
         }

         // Each entry adds its weight to sum and to randomList at the same position as its
         // candidate, so the picked index lines up with droppedItems.
         final int itemDropRoll = CommonUtils.pickWeightedIndex(sum, randomList);

         return ((itemDropRoll == -1) ? null : droppedItems.get(itemDropRoll));
      }
   }

   /**
    * Keeps entry order and duplicate types, and skips blank entries.
    */
   public final InventoryType[] getItemTypes()
   {
      final ArrayList<InventoryType> currentTypes = new ArrayList<>();

      for (int i = 0; i < entries.size(); i += 1)
      {
         final InventoryType types = entries.get(i).type;

         if (types != null)
         {
            currentTypes.add(types);
         }
      }
      return (currentTypes.toArray(new InventoryType[0]));
   }
   //endregion
}
