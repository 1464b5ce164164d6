/*
 * Holds a lookup table from InventoryType ordinals to small case numbers, used when switching on
 * two token constants and one item constant.
 */
package app.callback3;

import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public abstract class InventoryTypeOrdinalMapA {
    /**
     * Sized to the whole enum so every ordinal is a valid index; TOKEN_ATTIRE maps to 1,
     * TOKEN_SACK_ADD to 2 and ITEM_FD_ChocoBox to 3, and every other constant keeps the default 0.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType;

    static {
        int[] iArr = new int[InventoryType.values().length];
        $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType = iArr;
        // Constants missing at runtime are left unmapped.
        try {
            iArr[InventoryType.TOKEN_ATTIRE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[InventoryType.TOKEN_SACK_ADD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[InventoryType.ITEM_FD_ChocoBox.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
