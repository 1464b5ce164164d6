/*
 * Builds two static tables at class initialization, one indexed by InventoryScreenType ordinal and
 * one by InventoryCallerType ordinal, each giving the case number a switch branches on. Screens
 * get 1 to 10 and callers get 1 to 22, in the order of assignment below. Each array is sized from
 * its enum's values().length, so every ordinal is in range and unlisted constants read 0. The
 * screen table is filled before the caller table is allocated, and neither one reads the other.
 */
package app.inventory;

import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;

// Ordinal lookup tables for switches over InventoryScreenType and InventoryCallerType
public abstract class ScreenCallerMaps {
    /**
     * Screen table. Example: InventoryScreenType.MERCHANT maps to 4 and MAP maps to 10, and a
     * screen type not listed reads 0.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType = new int[InventoryScreenType.values().length];
    /**
     * Blank final: its only value is assigned in the static block below, once the screen entries
     * are written.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType;

    static {
        // Every assignment has its own try, so a constant that cannot be resolved at run time
        // throws NoSuchFieldError for that entry alone, which stays 0 while the rest of the table
        // is still filled.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.STATS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.SACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.STASH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.MERCHANT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.BOOKSHELF.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.FIGHTER_INQUIRER_CHEST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.QUEST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.STORE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.SYSTEM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.MAP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // The caller table's only assignment. It must come before the entries below, which would
        // otherwise write into a null array.
        $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType = new int[InventoryCallerType.values().length];
        try {
            // Caller numbers follow this listing order, from STAGE_STORECHANGEDISPLAY at 1 and
            // MIXGAME_SELECTITEM at 2 up to STAGE_OPENINVENTORY at 22. They depend on position
            // here and not on the enum ordinals, so moving these lines changes the number a caller
            // gets.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_STORECHANGEDISPLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.MIXGAME_SELECTITEM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.UTILITY_CARDEXCHANGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.GARDEN_SELECTITEM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_SELECTTARGETINVENTORY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.FISHING_SELECT_BAIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.FISHING_SELECT_FISHING_ROD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // Example: a lookup at InventoryCallerType.BATTLE_WIN.ordinal() returns 8, whatever
            // that ordinal is.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.BATTLE_WIN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.CHEST_GETITEM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.DUNGEON_MAPSELECT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_MAPSELECT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_OPENSTASH.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_BUYSELLMERCHANT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_OPENBOOKSHELF.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_READBOOKSHELF.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_READCUSTOMBOOKSHELF.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_FIGHTER_INQUIRER_OPENCHEST.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.BATTLE_SELECTITEM.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.DUNGEON_OPENINVENTORY.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.MIXGAME_OPENINVENTORY.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            // Last entry, so no caller gets a number above 22.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_OPENINVENTORY.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
    }
}
