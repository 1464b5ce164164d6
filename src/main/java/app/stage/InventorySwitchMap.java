package app.stage;

import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;

/**
 * Maps InventoryCallerType ordinals to the case numbers raldarix.ActionDispatcher (kind 11) switches on:
 * 1, 2 map select, 3 stash, 4-6 bookshelf, 7 skill up (stats), 8 merchant, 9 fighter inquirer chest;
 * 0 (any other caller) opens the sack. The table was lost: the cases follow the callers' names.
 */
public abstract class InventorySwitchMap {

    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType = new int[InventoryCallerType.values().length];

    static {
        final int[] map = $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType;
        map[InventoryCallerType.STAGE_MAPSELECT.ordinal()] = 1;
        map[InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT.ordinal()] = 2;
        map[InventoryCallerType.STAGE_OPENSTASH.ordinal()] = 3;
        map[InventoryCallerType.STAGE_OPENBOOKSHELF.ordinal()] = 4;
        map[InventoryCallerType.STAGE_READBOOKSHELF.ordinal()] = 5;
        map[InventoryCallerType.STAGE_READCUSTOMBOOKSHELF.ordinal()] = 6;
        map[InventoryCallerType.STAGE_SKILLUP.ordinal()] = 7;
        map[InventoryCallerType.STAGE_BUYSELLMERCHANT.ordinal()] = 8;
        map[InventoryCallerType.STAGE_FIGHTER_INQUIRER_OPENCHEST.ordinal()] = 9;
    }
}
