/*
 * Fills a static table once, indexed by ProficiencyLevel ordinal: SILVER 1, GOLD 2, DIAMOND 3,
 * NONE 4 and BRONZE 5. These numbers come from the order of the assignments, so
 * ProficiencyLevel.NONE reads 4 whatever its ordinal is. Any level not listed reads 0, and so does
 * one that cannot be resolved at run time, because each assignment catches its own
 * NoSuchFieldError.
 */
package app.inventory;

import com.torrono.beyondcode.brinolin.inventory.InventoryCombination.ProficiencyLevel;

// Ordinal lookup table for switches over ProficiencyLevel
public abstract class ProficiencyLevelMap2 {
    /**
     * Only the reference is final; the entries can still be written.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel = new int[ProficiencyLevel.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[ProficiencyLevel.SILVER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[ProficiencyLevel.GOLD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[ProficiencyLevel.DIAMOND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[ProficiencyLevel.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[ProficiencyLevel.BRONZE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
