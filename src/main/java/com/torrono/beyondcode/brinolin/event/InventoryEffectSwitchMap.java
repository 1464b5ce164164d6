/*
 * Builds two ordinal lookup tables with one entry each. ITEM_PT_ChestSeeker1 maps to 1 in the
 * InventoryType table, and USEPOTION_1 maps to 1 in the EffectType table. Every other constant
 * reads 0.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public abstract class InventoryEffectSwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType = new int[InventoryType.values().length];
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType;

    static {
        // If the constant is absent from its enum at run time, the catch leaves its table all zero
        // instead of failing class setup.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_ChestSeeker1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {

        }
        int[] table = new int[EffectType.values().length];
        $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = table;
        try {
            table[EffectType.USEPOTION_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {

        }
    }
}
