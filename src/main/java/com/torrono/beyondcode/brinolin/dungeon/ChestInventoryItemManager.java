/*
 * Builds and stores the loot for each dungeon chest in the order the chests are filled. Each
 * fillChest call adds one entry whose position is the list size at that moment. The entry is
 * either a ChestInventoryItem holding the rolled items or a null placeholder, and getItemsAt later
 * finds it by that position. Loot depends on dungeon level, the rainDropEvent setting, luck,
 * proficiency, roguelike mode and the enemy, NPC and boss counts of the current dungeon mapping.
 * clear empties the list, so positions start again from zero.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonMappingAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination.ProficiencyLevel;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

import game.GameModeParameter;
import app.dialog.QuestHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class ChestInventoryItemManager implements Serializable {

    @Keep
    public static class ChestInventoryItem implements Serializable {
        private static final long serialVersionUID = -4034478170035101609L;

        /**
         * Position index held as a float; getItemsAt compares it with an int, so position 3
         * matches 3.0f.
         */
        private final float mPos;
        private final ArrayList<InventoryItem> mInventoryItemList;

        public ChestInventoryItem(final float pPos, final ArrayList<InventoryItem> pInventoryItemList) {
            this.mPos = pPos;
            this.mInventoryItemList = pInventoryItemList;
        }
    }

    private static final long serialVersionUID = -8258799230344678950L;

    private final DungeonParameter mDungeonParameter;
    /**
     * Entries in fill order; null placeholders are allowed and still use up a position index.
     */
    private final ArrayList<ChestInventoryItem> mChestInventoryItemList = new ArrayList<>();

    public ChestInventoryItemManager(final DungeonParameter pDungeonParameter) {
        this.mDungeonParameter = pDungeonParameter;
    }

    public final void fillChest() {
        // The placeholder check only runs above dungeon level 2 while the rainDropEvent setting is
        // active.
        if (mDungeonParameter.getCurrentDungeonLevel() > 2 &&
                GameModeParameter.instance.settings.rainDropEvent.isActive()) {
            final int totalHondurasRate = CommonUtils.randomInt(0, 1000);
            // Stays -1 when getUnownedCardTypes returns null, so a roll of 0 or more cannot pass
            // the placeholder check.
            int rareCardRate = -1;

            final ArrayList<InventoryType> unownedCardItemTypes = DollParameter.getUnownedCardTypes(new InventoryItem[]{new InventoryItem(InventoryType.ITEM_CR_TheHermit, 1)});
            if (unownedCardItemTypes != null) {
                // The last argument is true here and false in the card roll inside the loop.
                rareCardRate = DungeonParameter.instance.currentDungeonType.getRate(GeneralParameter.current.getEffectiveLuck() / 99.0f, DungeonParameter.instance.getProficiencyLevel(DungeonParameter.instance.currentDungeonType), true);
            }

            if (totalHondurasRate < rareCardRate) {
                this.mChestInventoryItemList.add(null); // null placeholder keeps the chest positions aligned
                // Returning here leaves this position without loot; getItemsAt skips the null and
                // yields null for it.
                return;
            }
        }

        final ProficiencyLevel proficiencyLevel = this.mDungeonParameter.getProficiencyLevel(this.mDungeonParameter.currentDungeonType);
        // Read before the add, so the first chest gets 0 and the second gets 1, and a placeholder
        // also uses up its index.
        final float pos = this.mChestInventoryItemList.size();

        final DungeonMappingAbstract dungeonMappingAbstract = DungeonParameter.instance.currentDungeonMapping;
        final int dungeonLevel = this.mDungeonParameter.getCurrentDungeonLevel();
        final ArrayList<InventoryItem> inventoryItemList = new ArrayList<>();

        // For example, with 5 enemies and a randomInt(numNpc, numBosses) result of 2, a SILVER,
        // GOLD or DIAMOND level gives ceil(7 * 1.1) = 8 gold, and any other level gives 7.
        final float goldMultiplier = (proficiencyLevel == ProficiencyLevel.SILVER || proficiencyLevel == ProficiencyLevel.GOLD || proficiencyLevel == ProficiencyLevel.DIAMOND) ? 1.1f : 1.0f;
        final int numEnemies = dungeonMappingAbstract.getEnemyCount(dungeonLevel);
        final int numNpc = dungeonMappingAbstract.getNpcCount(dungeonLevel);
        final int numBosses = dungeonMappingAbstract.getBossCount(dungeonLevel);
        final int numRolls = CommonUtils.randomInt(1, 2);

        final ArrayList<InventoryType> unownedCardItemTypes = DollParameter.getUnownedCardTypes(new InventoryItem[]{new InventoryItem(InventoryType.ITEM_CR_TheHermit, 1)});
        // Three slots. In roguelike mode only slots 0 and 1 roll a reward, and null rewards are
        // dropped. Otherwise slot 0 may hold an unowned card, and a slot gives gold or a reward
        // only while its index is below numRolls and the level has enemies.
        for (int i = 0; i < 3; i++) {
            if (DungeonParameter.instance.currentDungeonType.isRogueLikeMode()) {
                if (i < 2) {
                    final InventoryItem inventoryItem = dungeonMappingAbstract.rollReward(proficiencyLevel);
                    if (inventoryItem != null) {
                        inventoryItemList.add(inventoryItem);
                    }
                }
            } else {
                // Rolled for every slot but read only when the slot reaches the gold-or-reward
                // choice; a value below 20 gives gold.
                final int roll = CommonUtils.randomInt(0, 100);

                if (unownedCardItemTypes != null && i == 0) {
                    final int cardRoll = CommonUtils.randomInt(0, 1000);
                    final int rareCardRate = DungeonParameter.instance.currentDungeonType.getRate(GeneralParameter.current.getEffectiveLuck() / 99.0f, DungeonParameter.instance.getProficiencyLevel(DungeonParameter.instance.currentDungeonType), false);
                    if (cardRoll <= rareCardRate) {
                        final InventoryType type = (InventoryType) QuestHelper.pickRandom(unownedCardItemTypes, 1, 0);
                        // The continue skips the gold-or-reward roll, so this slot holds only the
                        // card.
                        inventoryItemList.add(new InventoryItem(type, 100, 1));
                        continue;
                    }
                }

                if (i < numRolls && numEnemies > 0) {
                    if (roll < 20) {
                        inventoryItemList.add(new InventoryItem(InventoryType.GOLD, (int) Math.ceil((numEnemies + CommonUtils.randomInt(numNpc, numBosses)) * goldMultiplier)));
                    } else {
                        final InventoryItem inventoryItem = dungeonMappingAbstract.rollReward(proficiencyLevel);
                        if (inventoryItem != null) {
                            inventoryItemList.add(inventoryItem);
                        } else { // if no item available, add gold instead
                            inventoryItemList.add(new InventoryItem(InventoryType.GOLD, (int) Math.ceil((numEnemies + CommonUtils.randomInt(numNpc, numBosses)) * goldMultiplier)));
                        }
                    }
                }
            }
        }

        // Non-roguelike chests never stay empty. This fallback gold skips goldMultiplier and
        // rounding: 0 enemies and a randomInt result of 1 give 1 gold.
        if (inventoryItemList.size() == 0 && !DungeonParameter.instance.currentDungeonType.isRogueLikeMode()) {
            inventoryItemList.add(new InventoryItem(InventoryType.GOLD, numEnemies + CommonUtils.randomInt(numNpc, numBosses)));
        }

        this.mChestInventoryItemList.add(new ChestInventoryItem(pos, inventoryItemList));
    }

    public final void clear() {
        this.mChestInventoryItemList.clear();
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter the chest. Returns null
     * when the position is a placeholder or was never filled.
     */
    public final ArrayList<InventoryItem> getItemsAt(final int pPos) {
        for (final ChestInventoryItem inventoryItem : this.mChestInventoryItemList) {
            if (inventoryItem != null && inventoryItem.mPos == pPos) {
                return inventoryItem.mInventoryItemList;
            }
        }

        return null;
    }
}
