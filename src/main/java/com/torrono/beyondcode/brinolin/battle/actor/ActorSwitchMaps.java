/*
 * Holds two int tables indexed by enum ordinal, one for InventoryCategory and one for
 * CharacterClass. Each table marks one constant (WEAPON and ALCHEMIST) with 1 and leaves every
 * other slot at 0, so a switch can branch on a plain int.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;

public abstract class ActorSwitchMaps {
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory = new int[InventoryCategory.values().length];
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$CharacterClass;

    static {
        // If the constant is absent, NoSuchFieldError is caught and the slot stays 0, so class
        // initialization still completes.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.WEAPON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        // Sized from CharacterClass.values(), so every current ordinal is a valid index.
        $SwitchMap$com$gdi$beyondcode$brinolin$common$CharacterClass = new int[CharacterClass.values().length];
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CharacterClass[CharacterClass.ALCHEMIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
    }
}
