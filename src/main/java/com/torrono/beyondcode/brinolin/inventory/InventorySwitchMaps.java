/*
 * Builds seven static int arrays, one per enum type, that turn a constant's ordinal into a small
 * case number, counting from 1 in the order the constants are listed here. Each array is sized to
 * its enum's full constant count, so every ordinal of that enum is a valid index, and any constant
 * not given a number keeps the int default of 0. All filling happens once, during class
 * initialization: the first array is allocated in its declaration, and each of the other six is
 * allocated in the static block just before its own entries are written. Each write sits in its
 * own try, so a constant missing from the enum at run time skips only that one entry instead of
 * failing initialization of the whole class.
 */
package com.torrono.beyondcode.brinolin.inventory;

import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CharacterClass;

// Ordinal-to-case lookup tables used by switch statements over the inventory enums.
public abstract class InventorySwitchMaps {
    /**
     * Stall-type table, allocated in its declaration rather than in the static block. Java runs
     * static field initializers and static blocks in text order, so this array already exists when
     * the first writes at the top of the static block run. Six stall types get the numbers 1 to 6,
     * and any other stall type reads 0.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$MarketStallInventory$MarketStallType = new int[MarketStallInventory.MarketStallType.values().length];
    /**
     * Blank final, assigned exactly once by the allocation in the static block. Nineteen
     * categories get the numbers 1 to 19.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory;
    /**
     * Blank final filled in the static block. Five screen types get 1 to 5, and any other screen
     * type reads 0.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType;
    /**
     * Keyed by the status enum nested in ActorStatusManager from the common package. Thirty-two
     * status types get 1 to 32.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType;
    /**
     * Keyed by InventoryEffect. Thirty-nine effects get 1 to 39, and any effect not listed below
     * reads 0.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect;
    /**
     * Only ALCHEMIST is given a number (1), so a lookup here can tell an alchemist apart from
     * every other class, and all other classes read 0.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$CharacterClass;
    /**
     * Keyed by InventoryCallerType. Fifteen caller types get 1 to 15.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType;

    static {
        // Every entry follows the same pattern: read the constant's ordinal at run time, store the
        // case number at that index, and ignore NoSuchFieldError, which the JVM throws at link
        // time if the named constant is no longer in the loaded enum. Because the ordinal is read
        // when this code runs, reordering constants in the enum keeps each constant's number and
        // only moves the slot it sits in. For example, if SELLER_BOMB were declared third, index 2
        // would hold 1.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$MarketStallInventory$MarketStallType[MarketStallInventory.MarketStallType.SELLER_BOMB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Numbers follow the listing order in this block, not the declaration order in the enum,
        // so SELLER_BOOK reads 2 whatever its ordinal is.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$MarketStallInventory$MarketStallType[MarketStallInventory.MarketStallType.SELLER_BOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$MarketStallInventory$MarketStallType[MarketStallInventory.MarketStallType.SELLER_CONSUMABLES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$MarketStallInventory$MarketStallType[MarketStallInventory.MarketStallType.SELLER_HERB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$MarketStallInventory$MarketStallType[MarketStallInventory.MarketStallType.SELLER_TRINKET.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Last stall entry. A stall type added to the enum without a line here keeps 0 in its
        // slot, because the array length follows the enum's size.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$MarketStallInventory$MarketStallType[MarketStallInventory.MarketStallType.SELLER_JEWELER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // This must stay ahead of the writes that follow, since it creates the array they index,
        // and Java rejects any use of a blank final field by simple name before it is assigned.
        $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory = new int[InventoryCategory.values().length];
        try {
            // Categories run from BOMB at 1 to QUEST at 19 with no gaps, so a category's number
            // minus one is its position in this list.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.BOMB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.POTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.FOOD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.DRINK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.EFFECT_ITEM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.DOLL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // WEAPON through ACCESSORY take the consecutive numbers 7 to 10. The four entries are
            // still independent, so removing one from the enum leaves a gap here instead of
            // shifting the others.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.WEAPON.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.ARMOR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.BOOTS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.ACCESSORY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.FISHING_ROD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.BOOK.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.BAIT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.INGREDIENT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.GEM.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.THROWABLE_ITEM.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.GIFT.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.CARD.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // Last category entry. Any category without a line here reads 0, the same value the array
        // held before initialization.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.QUEST.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        // Sized from InventoryScreenType.values(); that call builds a fresh copy of the constants
        // array, and only its length is used.
        $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType = new int[InventoryScreenType.values().length];
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.SACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.STASH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.BOOKSHELF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.MERCHANT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // Last screen-type entry, number 5. Screen types not listed between here and the
            // allocation above read 0.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryScreenType[InventoryScreenType.FIGHTER_INQUIRER_CHEST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Calling values() on the nested status enum causes that enum to be initialized while this
        // static block runs, if it has not been initialized already.
        $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType = new int[ActorStatusManager.ActorStatusType.values().length];
        try {
            // REPEL is 1, ATTRACT and its variants take 2 to 20, and the resist types take 21 to
            // 32. These numbers belong only to this table: REPEL is 1 here but 12 in the effect
            // table, so numbers from different tables are not interchangeable.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REPEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // ATTRACT_UNIQUE gets 3 here, and the remaining ATTRACT variants continue one by one
            // up to ATTRACT_NOVA at 20.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_UNIQUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_BEAST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_MONSTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_VERMIN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_ORCISH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_LIZARD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_CONSTRUCT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_UNDEAD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_DEMON.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_FAIRY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_DRAGON.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_FIRE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_WATER.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_AIR.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_EARTH.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_LIGHT.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_DARK.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_NOVA.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        // Start of the resist run. Twelve resist types take 21 to 32, ending with
        // HEAT_STROKE_RESIST.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BURN_RESIST.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.POISON_RESIST.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PLAGUE_RESIST.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.FROST_RESIST.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.CONFUSED_RESIST.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BERSERK_RESIST.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PRONE_RESIST.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PARALYZE_RESIST.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BLEED_RESIST.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.NUMB_RESIST.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.NAUSEA_RESIST.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            // Last status entry. A status type added to the enum without a line here reads 0.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.HEAT_STROKE_RESIST.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        // Effect table allocation. It must come before the effect writes below for the same
        // definite-assignment reason as the other blank finals.
        $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect = new int[InventoryEffect.values().length];
        try {
            // Restore effects take 1 to 10, TREASURE_SEEKER_1 takes 11, and REPEL, ATTRACT and
            // ATTRACT_UNIQUE take 12 to 14.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_HEALTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_HEALTH_PERCENT_LOST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_HEALTH_PERCENT_TOTAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_DOLL_HEALTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.REVIVE_DOLL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_STAMINA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_STAMINA_PERCENT_LOST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_STAMINA_PERCENT_TOTAL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_RANDOM_ALL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_HEALTH_STAMINA_NORMALIZE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.TREASURE_SEEKER_1.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.REPEL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_UNIQUE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            // PERSIST run: twelve resistances take 15 to 26 in the same order as the STEP run that
            // follows. As a result, any STEP number is its PERSIST number plus 12; for example,
            // RESIST_FROST_PERSIST is 18 and RESIST_FROST_STEP is 30.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_BURN_PERSIST.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_POISON_PERSIST.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_PLAGUE_PERSIST.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_FROST_PERSIST.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_CONFUSED_PERSIST.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_BERSERK_PERSIST.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_PRONE_PERSIST.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_PARALYZE_PERSIST.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_BLEED_PERSIST.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_NUMB_PERSIST.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_NAUSEA_PERSIST.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_HEAT_STROKE_PERSIST.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            // STEP run: the same twelve resistances take 27 to 38, starting with burn at 27.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_BURN_STEP.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_POISON_STEP.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_PLAGUE_STEP.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_FROST_STEP.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_CONFUSED_STEP.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_BERSERK_STEP.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_PRONE_STEP.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_PARALYZE_STEP.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_BLEED_STEP.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_NUMB_STEP.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_NAUSEA_STEP.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_HEAT_STROKE_STEP.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            // Last effect entry and the highest number in this table. An effect added after it
            // needs its own try block here, or it reads 0.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.INCREASE_ITEM_PROFICIENCY_LEARNING_STEP.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        // Sized for every class in CharacterClass even though only one entry is written, so
        // looking up any class's ordinal stays in bounds.
        $SwitchMap$com$gdi$beyondcode$brinolin$common$CharacterClass = new int[CharacterClass.values().length];
        try {
            // The only write to this table. If ALCHEMIST were missing at run time, the whole table
            // would stay 0.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$CharacterClass[CharacterClass.ALCHEMIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Caller-type table, the last one allocated. It must stay ahead of its writes below.
        $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType = new int[InventoryCallerType.values().length];
        try {
            // STAGE_ callers take 1 to 10, the DUNGEON_ callers 11 and 12, MIXGAME_SELECTITEM 13,
            // and the BATTLE_ callers 14 and 15.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_READCUSTOMBOOKSHELF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_BUYSELLMERCHANT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_FIGHTER_INQUIRER_OPENCHEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_READBOOKSHELF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_OPENSTASH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_OPENBOOKSHELF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_STORECHANGEDISPLAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // STAGE_OPENINVENTORY gets 8, and DUNGEON_OPENINVENTORY further down gets 11. The two
            // are separate caller types with separate numbers, even though their names share a
            // suffix.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_OPENINVENTORY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_SKILLUP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_SELECTTARGETINVENTORY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.DUNGEON_OPENINVENTORY.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.DUNGEON_SKILLUP.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.MIXGAME_SELECTITEM.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.BATTLE_SELECTITEM.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            // Final write of the static block. Once it finishes, class initialization is complete,
            // and nothing in this class writes to any of the seven tables again.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.BATTLE_SKILLUP.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
    }
}
