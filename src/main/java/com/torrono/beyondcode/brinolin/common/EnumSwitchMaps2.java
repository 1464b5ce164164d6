/*
 * Builds three lookup tables, each indexed by an enum constant's ordinal and holding a small case
 * number, so code can branch on the actor status duration type, the inventory category or the
 * actor status type through a fixed int instead of the ordinal itself. The static initializer
 * fills all three once, when the class is first initialized: first the duration table, then the
 * category table, then the status table. Each constant is written in its own guarded step, so a
 * constant missing from the loaded enum leaves its slot at zero and does not stop the rest. A
 * reader indexes a table with value.ordinal() and switches on the result, where zero means the
 * constant has no listed case.
 */
package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;

/**
 * Ordinal lookup tables for switches over the actor status duration type,
 * the inventory category and the actor status type.
 */
public abstract class EnumSwitchMaps2 {
    /**
     * Allocated by its field initializer, which runs before the static block because static
     * initializers run in textual order, so the writes below find a ready array. The length comes
     * from values().length, so every ordinal of the loaded enum is a valid index and no write or
     * read here can go out of bounds. Every slot starts at zero until a listed constant overwrites
     * it.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusDurationType = new int[ActorStatusManager.ActorStatusDurationType.values().length];
    /**
     * Blank final, assigned exactly once inside the static block before any of its entries are
     * written. The language rejects the class if a static final field could be left unassigned or
     * assigned twice, so the allocation line below must stay in the block.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory;
    /**
     * Blank final like the category table. The block below gives 112 named constants the case
     * numbers 1 to 112 in the order written; any other constant of this enum keeps zero.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType;

    static {
        // The constant is looked up when this statement runs. If the loaded enum has no constant
        // of that name, NoSuchFieldError is thrown before the array write happens, and the catch
        // keeps initialization going with that slot left at zero. Without the catch the error
        // would escape the static block, the class would fail to initialize, and every later use
        // would fail with NoClassDefFoundError.
        try {
            // The index is the ordinal at run time and the stored value is a fixed literal.
            // Suppose BATTLE_MULTIPLE is declared third, with ordinal 2: then table[2] = 1, and a
            // switch with case 1 still picks it. If the constants are reordered, the same name
            // keeps the same case.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusDurationType[ActorStatusManager.ActorStatusDurationType.BATTLE_MULTIPLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow the order of these statements, not the enum's declaration order.
            // STEP gets 2 whatever its ordinal is.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusDurationType[ActorStatusManager.ActorStatusDurationType.STEP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // FLOOR gets 3. Each number is a literal, so a constant caught as missing above does
            // not shift the numbers of the ones after it.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusDurationType[ActorStatusManager.ActorStatusDurationType.FLOOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // DUNGEON gets 4, the last duration case. Any other constant of this enum keeps zero
            // and lands in a switch's default branch.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusDurationType[ActorStatusManager.ActorStatusDurationType.DUNGEON.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Must come before the writes that follow. Left out or moved after them, those writes
        // would hit a null array, and the resulting NullPointerException is not a
        // NoSuchFieldError, so it would escape the catch and abort the whole initializer.
        $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory = new int[InventoryCategory.values().length];
        try {
            // ARMOR gets 1. Numbering starts at one in every table so that zero stays distinct and
            // means the constant is not listed.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.ARMOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // WEAPON gets 2. A switch that reads this table uses these numbers as its case labels,
            // so changing a number here changes which branch a category takes.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.WEAPON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // BOOTS gets 3.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.BOOTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // ACCESSORY gets 4, the last category case. Categories beyond these four map to zero.
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.ACCESSORY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Same order rule as the category table: allocate first, then fill. Sizing from
        // values().length means constants added to the enum get zero slots at the right index
        // without any edit here.
        $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType = new int[ActorStatusManager.ActorStatusType.values().length];
        try {
            // For cases 1 to 24, each stat comes as a pair with the _STACK constant on the odd
            // number and the _INVENTORY constant on the next even one. Example:
            // ATK_UP_PERCENT_STACK is 1 and ATK_UP_PERCENT_INVENTORY is 2.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_STACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // To add a new status, append a guarded statement with the next free number, 113, and
            // leave the existing numbers unchanged. Renumbering would move existing constants to
            // different branches in any switch built on this table.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_INVENTORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_STACK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_INVENTORY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // MTK_UP pair on 5 and 6, then MDF_UP on 7 and 8, LUK_UP on 9 and 10, SPD_UP on 11 and
            // 12. Cases 1 to 12 cover the UP group.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_STACK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_INVENTORY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_UP_PERCENT_STACK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_UP_PERCENT_INVENTORY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_UP_PERCENT_STACK.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_UP_PERCENT_INVENTORY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_UP_PERCENT_STACK.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_UP_PERCENT_INVENTORY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // The DOWN group mirrors the UP group on 13 to 24 in the same stat order.
            // ATK_DOWN_PERCENT_STACK is 13, which is 12 past ATK_UP_PERCENT_STACK, and
            // SPD_DOWN_PERCENT_INVENTORY closes the group at 24.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_DOWN_PERCENT_STACK.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_DOWN_PERCENT_INVENTORY.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_DOWN_PERCENT_STACK.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_DOWN_PERCENT_INVENTORY.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_DOWN_PERCENT_STACK.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_DOWN_PERCENT_INVENTORY.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_DOWN_PERCENT_STACK.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_DOWN_PERCENT_INVENTORY.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_DOWN_PERCENT_STACK.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_DOWN_PERCENT_INVENTORY.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_DOWN_PERCENT_STACK.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_DOWN_PERCENT_INVENTORY.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            // From here the odd and even pairing stops. The four combined _STACK constants take 25
            // to 28, and the four combined _INVENTORY constants follow on 29 to 32.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_MTK_UP_PERCENT_STACK.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_MDF_UP_PERCENT_STACK.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_MTK_DOWN_PERCENT_STACK.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_MDF_DOWN_PERCENT_STACK.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            // ATK_MTK_UP_PERCENT_INVENTORY is 29, four past its _STACK counterpart at 25, not one
            // past it as in the single-stat pairs above.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_MTK_UP_PERCENT_INVENTORY.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_MDF_UP_PERCENT_INVENTORY.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_MTK_DOWN_PERCENT_INVENTORY.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_MDF_DOWN_PERCENT_INVENTORY.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            // The seven AFFINITY_ constants take 33 to 39 in the order FIRE, WATER, EARTH, WIND,
            // DARK, HOLY, NOVA.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.AFFINITY_FIRE.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.AFFINITY_WATER.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.AFFINITY_EARTH.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.AFFINITY_WIND.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.AFFINITY_DARK.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.AFFINITY_HOLY.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.AFFINITY_NOVA.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            // The RESIST_ constants take 40 to 46 in the same element order as the AFFINITY_
            // block, so each element's resist case is seven more than its affinity case. For
            // example, AFFINITY_FIRE is 33 and RESIST_FIRE is 40.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.RESIST_FIRE.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.RESIST_WATER.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.RESIST_EARTH.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.RESIST_WIND.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.RESIST_DARK.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.RESIST_HOLY.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.RESIST_NOVA.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            // RESIST_PHYSICAL has no AFFINITY_ partner and ends the resist block at 47.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.RESIST_PHYSICAL.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            // The fifteen _INFLICT constants take 48 to 62, from BURN_INFLICT to BERSERK_INFLICT.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BURN_INFLICT.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.CONFUSED_INFLICT.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PRONE_INFLICT.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PARALYZE_INFLICT.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.FORCED_ESCAPE_INFLICT.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SEED_INFLICT.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PRESSURE_INFLICT.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            // POISON_INFLICT is 55 and PLAGUE_INFLICT is 56. Each is numbered by its own literal,
            // so whether these constants are declared next to each other in the enum does not
            // matter.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.POISON_INFLICT.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PLAGUE_INFLICT.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.NAUSEA_INFLICT.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.HEAT_STROKE_INFLICT.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BLEED_INFLICT.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.NUMB_INFLICT.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.FROST_INFLICT.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BERSERK_INFLICT.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            // The three _DOWN_RESET constants take 63 to 65. The _UP_RESET constants come later,
            // at 85 to 91, with the reduce and increase groups numbered in between.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_MTK_DOWN_RESET.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_MDF_DOWN_RESET.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_DEF_MTK_MDF_DOWN_RESET.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            // The eight REDUCE_ constants take 66 to 73. These names are separate enum fields, and
            // each one is resolved on its own by its guarded statement.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REDUCE_PHYSICAL_DAMAGE.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REDUCE_FIRE_DAMAGE.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REDUCE_WATER_DAMAGE.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REDUCE_EARTH_DAMAGE.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REDUCE_AIR_DAMAGE.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REDUCE_LIGHT_DAMAGE.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REDUCE_DARK_DAMAGE.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REDUCE_NOVA_DAMAGE.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            // The ten INCREASE_DAMAGE_ constants take 74 to 83, from BEAST to DRAGON.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_BEAST.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_MONSTER.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_VERMIN.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_ORCISH.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_LIZARD.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_CONSTRUCT.ordinal()] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_UNDEAD.ordinal()] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_DEMON.ordinal()] = 81;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_FAIRY.ordinal()] = 82;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_DRAGON.ordinal()] = 83;
        } catch (NoSuchFieldError e) {}
        try {
            // INCREASE_ITEM_PROFICIENCY_LEARNING is the only constant given 84.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_ITEM_PROFICIENCY_LEARNING.ordinal()] = 84;
        } catch (NoSuchFieldError e) {}
        try {
            // The seven _UP_RESET constants take 85 to 91. The four single-stat resets come first,
            // then the two paired resets, then the four-stat reset at 91.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_UP_RESET.ordinal()] = 85;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_UP_RESET.ordinal()] = 86;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_UP_RESET.ordinal()] = 87;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_UP_RESET.ordinal()] = 88;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_DEF_UP_RESET.ordinal()] = 89;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_MDF_UP_RESET.ordinal()] = 90;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_DEF_MTK_MDF_UP_RESET.ordinal()] = 91;
        } catch (NoSuchFieldError e) {}
        try {
            // ATTRACT, ATTRACT_UNIQUE and REPEL take 92, 93 and 94.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT.ordinal()] = 92;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_UNIQUE.ordinal()] = 93;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REPEL.ordinal()] = 94;
        } catch (NoSuchFieldError e) {}
        try {
            // The closing block of 18 _RESIST constants takes 95 to 112. The ailment resists run
            // from BURN_RESIST at 95 to HEAT_STROKE_RESIST at 106, and the stat-down resists
            // follow on 107 to 112.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BURN_RESIST.ordinal()] = 95;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.POISON_RESIST.ordinal()] = 96;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PLAGUE_RESIST.ordinal()] = 97;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.FROST_RESIST.ordinal()] = 98;
        } catch (NoSuchFieldError e) {}
        try {
            // The ailment resists are not in the same order as the _INFLICT block. For example,
            // CONFUSED_INFLICT is 49 but CONFUSED_RESIST is 99, so neither number can be worked
            // out from the other by a fixed offset.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.CONFUSED_RESIST.ordinal()] = 99;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BERSERK_RESIST.ordinal()] = 100;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PRONE_RESIST.ordinal()] = 101;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PARALYZE_RESIST.ordinal()] = 102;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BLEED_RESIST.ordinal()] = 103;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.NUMB_RESIST.ordinal()] = 104;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.NAUSEA_RESIST.ordinal()] = 105;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.HEAT_STROKE_RESIST.ordinal()] = 106;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_DOWN_RESIST.ordinal()] = 107;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_DOWN_RESIST.ordinal()] = 108;
        } catch (NoSuchFieldError e) {}
        try {
            // MATK_DOWN_RESIST and MDEF_DOWN_RESIST are resolved by exactly these names. If the
            // loaded enum has no field of that name, the catch leaves the slot at zero, and a
            // switch sends that constant to its default branch.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MATK_DOWN_RESIST.ordinal()] = 109;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDEF_DOWN_RESIST.ordinal()] = 110;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_DOWN_RESIST.ordinal()] = 111;
        } catch (NoSuchFieldError e) {}
        try {
            // SPD_DOWN_RESIST gets 112, the highest case in the status table. The JVM runs this
            // initializer under the class initialization lock, so a thread that touches the class
            // while it is being filled waits until the block ends and never sees a half-filled
            // table.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_DOWN_RESIST.ordinal()] = 112;
        } catch (NoSuchFieldError e) {}
    }
}
