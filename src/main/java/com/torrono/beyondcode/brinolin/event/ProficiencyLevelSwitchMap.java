/*
 * Table indexed by ProficiencyLevel ordinal that numbers NONE through DIAMOND as 1 to 5 in the
 * order listed, while constants not named read 0.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.inventory.InventoryCombination.ProficiencyLevel;

// Maps enum ordinals to switch case indices.
public abstract class ProficiencyLevelSwitchMap
{
    /**
     * Because lookup goes by ordinal, each number follows its constant rather than its position:
     * if BRONZE moved to ordinal 0 it would still read 2, and SILVER would still read 3.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel = new int[ProficiencyLevel.values().length];

    static
    {
        // Each store has its own try, so a level absent at run time raises NoSuchFieldError and
        // leaves only its own slot at 0, with the following levels still filled.
        try
        {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[ProficiencyLevel.NONE.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[ProficiencyLevel.BRONZE.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[ProficiencyLevel.SILVER.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[ProficiencyLevel.GOLD.ordinal()] = 4;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[ProficiencyLevel.DIAMOND.ordinal()] = 5;
        }
        catch(NoSuchFieldError e) { }
    }
}
