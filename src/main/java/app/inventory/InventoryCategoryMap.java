/*
 * Fills a static table once, at class initialization, mapping InventoryCategory ordinals to the
 * case numbers 1 through 12 so switches can branch on an int. Example: the table at
 * InventoryCategory.POTION.ordinal() is 4. The array is sized from values().length, so every
 * ordinal is in range, and any category not assigned here reads 0.
 */
package app.inventory;

import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;

// Ordinal lookup table for switches over InventoryCategory
public abstract class InventoryCategoryMap {
    /**
     * Only the reference is final, so any code that writes into the array changes the number later
     * lookups get.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory = new int[InventoryCategory.values().length];

    static {
        // Each assignment has its own try. A constant that cannot be resolved at run time throws
        // NoSuchFieldError, which leaves only that entry at 0 and lets class initialization
        // finish.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.BOMB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.SPELL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.ARROWS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.POTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.INGREDIENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.CARD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.FOOD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.DRINK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.EFFECT_ITEM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.GEM.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.GIFT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.BAIT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
    }
}
