/*
 * Holds five public int tables, one per enum, that turn an enum constant's ordinal into a small
 * case number starting at 1, so code can switch on the number instead of the constant. Each table
 * is sized from its enum's values() at class initialization, and the static block fills one slot
 * per listed constant in listing order. Slots for constants not listed keep Java's default 0.
 * Because ordinal() is read at run time, reordering an enum's constants still maps each listed
 * constant to its own number.
 */
package app.callbacks2;

import com.torrono.beyondcode.brinolin.common.CommonButton;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;

/** Ordinal lookup tables used by switch statements over the inventory and button enums. */
public abstract class EnumSwitchMaps {
    /**
     * Unlike the other four tables, this one is allocated in its field initializer, which runs
     * before the static block in textual order; the writes in the block's first five try blocks
     * depend on the array already existing. Example: a switch reading this table gets 1 for NONE,
     * 2 for BRONZE, and so on up to 5 for DIAMOND; any other level reads 0.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel = new int[InventoryCombination.ProficiencyLevel.values().length];
    /**
     * Declared final without an initializer, so each of these four fields must be assigned exactly
     * once inside the static block below; the block allocates each one just before filling it, and
     * reading one earlier would see null.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType;
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType;
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory;
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType;

    static {
        // Each assignment gets its own try so that, if a named constant is absent from the enum at
        // run time, the NoSuchFieldError skips only that slot and the remaining assignments still
        // run. The skipped slot stays 0, which a switch reading the table treats as matching no
        // listed case.
        try {
            // The ordinal picks the slot, and the value on the right is the case number; numbers
            // within one table are distinct, so two constants never share a branch.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[InventoryCombination.ProficiencyLevel.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[InventoryCombination.ProficiencyLevel.BRONZE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[InventoryCombination.ProficiencyLevel.SILVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[InventoryCombination.ProficiencyLevel.GOLD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[InventoryCombination.ProficiencyLevel.DIAMOND.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Length equals the enum's constant count, so every ordinal the enum hands out at
        // initialization indexes inside the array rather than throwing an index error.
        $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType = new int[InventoryScreenType.values().length];
        try {
            // Six screen types map to 1 through 6 in the order BOOKSHELF, SACK, STASH, MERCHANT,
            // FIGHTER_INQUIRER_CHEST, LIBRARY; any further screen type keeps 0.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.BOOKSHELF.ordinal()] = 1;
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
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.FIGHTER_INQUIRER_CHEST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.LIBRARY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Button table, sized from the nested CommonButtonType enum; eleven of its constants are
        // given numbers 1 to 11 below.
        $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType = new int[CommonButton.CommonButtonType.values().length];
        try {
            // EQUIP gets 1 here and BASKET gets 11 at the end; adding a button constant without a
            // matching line leaves its slot at 0.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButton.CommonButtonType.EQUIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButton.CommonButtonType.UNEQUIP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButton.CommonButtonType.TRAVEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButton.CommonButtonType.SELECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButton.CommonButtonType.READ.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButton.CommonButtonType.BUY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButton.CommonButtonType.SELL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButton.CommonButtonType.TAKE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButton.CommonButtonType.PLACE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButton.CommonButtonType.USE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CommonButton$CommonButtonType[CommonButton.CommonButtonType.BASKET.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // Category table: WEAPON, ARMOR, BOOTS, ACCESSORY and DOLL receive 1 to 5, and any other
        // category stays 0.
        $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory = new int[InventoryCategory.values().length];
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.WEAPON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.ARMOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.BOOTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.ACCESSORY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.DOLL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Caller-type table, the largest; twenty-three constants get numbers 1 to 23 in the order
        // written below, which follows no grouping by prefix, so battle, stage, dungeon and
        // fishing callers are interleaved.
        $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType = new int[InventoryCallerType.values().length];
        try {
            // Example: a switch given BATTLE_SELECTITEM reads slot BATTLE_SELECTITEM.ordinal() and
            // gets 1, while BATTLE_WIN gets 2 even though both share the BATTLE_ prefix with
            // BATTLE_SKILLUP, which is numbered last at 23.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.BATTLE_SELECTITEM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.BATTLE_WIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.CHEST_GETITEM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.DUNGEON_OPENINVENTORY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.DUNGEON_SKILLUP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_SKILLUP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_OPENINVENTORY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_STORECHANGEDISPLAY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_OPENSTASH.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_OPENBOOKSHELF.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_BUYSELLMERCHANT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_SELECTTARGETINVENTORY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.GARDEN_SELECTITEM.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.UTILITY_CARDEXCHANGE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.MIXGAME_SELECTITEM.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.MIXGAME_OPENINVENTORY.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_FIGHTER_INQUIRER_OPENCHEST.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            // The two fishing caller types take consecutive numbers 18 and 19, so a switch can
            // tell bait selection from rod selection.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.FISHING_SELECT_BAIT.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.FISHING_SELECT_FISHING_ROD.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            // The three map-selection callers are numbered 20, 21 and 22 for the dungeon, stage
            // and fighter-inquirer variants in that order.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.DUNGEON_MAPSELECT.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_MAPSELECT.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        // Last entry; once this block finishes, every table is fully built, and the class never
        // changes any slot again. Writing into these public arrays from elsewhere would change
        // which case number a switch sees.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.BATTLE_SKILLUP.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
    }
}
