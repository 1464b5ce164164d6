package com.torrono.beyondcode.brinolin.inventory;

import app.inventory.EffectParams;

/**
 * One effect of an item at a given quality, as InventoryType.getInventoryEffect builds it: the effect, its
 * value and, for ranged effects such as damage rolls, the upper bound. It is the item effect entry the rest
 * of the game reads (EffectParams): value is its power and maxValue its duration slot. A single-value
 * effect keeps maxValue equal to value, so a description format that reads both still shows the one number.
 */
public final class InventoryEffectData extends EffectParams {
    public final int value;
    public final int maxValue;

    public InventoryEffectData(final InventoryEffect effect, final int value) {
        this(effect, value, value);
    }

    public InventoryEffectData(final InventoryEffect effect, final int value, final int maxValue) {
        super(effect, value, maxValue);
        this.value = value;
        this.maxValue = maxValue;
    }
}
