/*
 * Holds a table indexed by MarketStallType ordinal that gives case numbers 1 to 6 to six seller
 * stall types, in the order bomb, book, herb, trinket, equipment, jeweler. The slot of any other
 * constant stays 0.
 */
package app.market;

import com.torrono.beyondcode.brinolin.inventory.MarketStallInventory;

/**
 * Switch lookup table for {@link MarketStallInventory.MarketStallType} ordinals.
 */
public abstract class MarketStallTypeMap {
    /**
     * The array is sized from values().length when the class loads, so every ordinal of the enum
     * has a slot. If SELLER_HERB had ordinal 2, then index 2 would hold 3.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$MarketStallInventory$MarketStallType = new int[MarketStallInventory.MarketStallType.values().length];

    static {
        // Each entry sits in its own try block. A constant that is absent at runtime throws
        // NoSuchFieldError for that entry only; the error is caught, the slot stays 0, and the
        // remaining entries are still filled.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$MarketStallInventory$MarketStallType[MarketStallInventory.MarketStallType.SELLER_BOMB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$MarketStallInventory$MarketStallType[MarketStallInventory.MarketStallType.SELLER_BOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$MarketStallInventory$MarketStallType[MarketStallInventory.MarketStallType.SELLER_HERB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$MarketStallInventory$MarketStallType[MarketStallInventory.MarketStallType.SELLER_TRINKET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$MarketStallInventory$MarketStallType[MarketStallInventory.MarketStallType.SELLER_EQUIPMENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$MarketStallInventory$MarketStallType[MarketStallInventory.MarketStallType.SELLER_JEWELER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
