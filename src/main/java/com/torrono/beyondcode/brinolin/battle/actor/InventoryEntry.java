package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.inventory.InventoryType;

/**
 * One row of an enemy's loot table (EnemyLootList): its weight in the roll, the item (null for a
 * blank row: no drop), the amount range, and the amount bonus that a GOLD or DIAMOND proficiency
 * rank applies.
 */
public final class InventoryEntry {
    public final int weight;
    public final InventoryType type;
    public final int minAmount;
    public final int maxAmount;
    public final float amountScale;

    public InventoryEntry(final int weight, final InventoryType type, final int minAmount, final int maxAmount, final float amountScale) {
        this.weight = weight;
        this.type = type;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.amountScale = amountScale;
    }
}
