package com.torrono.beyondcode.brinolin.inventory;

/**
 * One effect of an item at a given quality, as InventoryType.getInventoryEffect builds it: the effect, its
 * value and, for ranged effects such as damage rolls, the upper bound. A single-value effect keeps maxValue
 * equal to value, so a description format that reads both still shows the one number.
 */
public final class InventoryEffectData {
    public final InventoryEffect effect;
    public final int value;
    public final int maxValue;

    public InventoryEffectData(final InventoryEffect effect, final int value) {
        this(effect, value, value);
    }

    public InventoryEffectData(final InventoryEffect effect, final int value, final int maxValue) {
        this.effect = effect;
        this.value = value;
        this.maxValue = maxValue;
    }
}
