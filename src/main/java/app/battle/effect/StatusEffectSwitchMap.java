/*
 * Builds two lookup tables, one per enum, that turn a constant's ordinal into a fixed case number.
 * Because the numbers follow the order listed here rather than the enum's declaration order, a
 * switch keyed on them keeps picking the same branch if constants are reordered. Both tables are
 * filled once, when the class is first initialized: the status-type array by its field
 * initializer, then the damage-type array inside the static block. Every slot starts at 0, and
 * each listed constant gets a distinct number counting up from 1, so 0 marks a constant with no
 * branch. The two numberings are independent: BURN_INFLICT is 1 in the first table but 2 in the
 * second.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;

/**
 * Maps enum ordinals to the case indices used by switch statements over
 * {@link ActorStatusManager.ActorStatusType} and {@link DamageType}.
 * Constants missing at runtime are skipped.
 */
public abstract class StatusEffectSwitchMap {
    /**
     * Sized by values().length so every ordinal of the enum as loaded at runtime is a valid index;
     * calling values() also initializes ActorStatusType before any slot is written. Each slot
     * keeps its default 0 until a try block below assigns it, and any constant not named below
     * stays 0. Only the reference is final: any code can still overwrite entries, which would
     * change the number every later lookup returns for that constant.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType = new int[ActorStatusManager.ActorStatusType.values().length];
    /**
     * Declared blank and assigned exactly once, partway through the static block and after the
     * status table is complete; Java requires that single assignment before the block ends, so
     * removing or repeating it would not compile.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType;

    static {
        // Each constant gets its own try so that a constant absent from the loaded enum, whose
        // field access throws NoSuchFieldError, skips only that one slot; the slot stays 0 and the
        // remaining assignments still run. With one shared try, the first missing constant would
        // leave every later slot at 0.
        try {
            // Worked lookup: if BURN_INFLICT had ordinal 4, slot 4 becomes 1, so reading this
            // array at BURN_INFLICT.ordinal() yields 1 wherever the constant sits in the enum.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BURN_INFLICT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Only NoSuchFieldError is caught; any other error thrown while this block runs escapes as
        // ExceptionInInitializerError, and every later use of this class then fails with
        // NoClassDefFoundError.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.POISON_INFLICT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The JVM runs this initialization once and makes other threads that touch the class wait
        // until it finishes, so any reader sees both tables fully filled.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PLAGUE_INFLICT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.FROST_INFLICT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PARALYZE_INFLICT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PRONE_INFLICT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.CONFUSED_INFLICT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BERSERK_INFLICT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BLEED_INFLICT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.NUMB_INFLICT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.NAUSEA_INFLICT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.HEAT_STROKE_INFLICT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // Every ailment in this table's first range, 1 through 14, is an _INFLICT constant, from
        // BURN_INFLICT at 1 to PRESSURE_INFLICT at 14.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SEED_INFLICT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PRESSURE_INFLICT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        // Stat modifiers start at 15 and come in groups of four per stat: up-stack, up-inventory,
        // down-stack, down-inventory. The stats run ATK, DEF, MTK, MDF, SPD, LUK, taking 15
        // through 38; for example MTK_UP_PERCENT_STACK is 15 + 2 × 4 = 23, since MTK is the third
        // stat.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_STACK.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_INVENTORY.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_DOWN_PERCENT_STACK.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_DOWN_PERCENT_INVENTORY.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_STACK.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_INVENTORY.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_DOWN_PERCENT_STACK.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_DOWN_PERCENT_INVENTORY.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_STACK.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_INVENTORY.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_DOWN_PERCENT_STACK.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_DOWN_PERCENT_INVENTORY.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_UP_PERCENT_STACK.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_UP_PERCENT_INVENTORY.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_DOWN_PERCENT_STACK.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_DOWN_PERCENT_INVENTORY.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_UP_PERCENT_STACK.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_UP_PERCENT_INVENTORY.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_DOWN_PERCENT_STACK.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_DOWN_PERCENT_INVENTORY.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_UP_PERCENT_STACK.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_UP_PERCENT_INVENTORY.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_DOWN_PERCENT_STACK.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_DOWN_PERCENT_INVENTORY.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        // The ten creature-kind damage boosts follow at 39 through 48, so 48 is the highest number
        // this table hands out, and any ordinal not assigned above reads 0.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_BEAST.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_MONSTER.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_VERMIN.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_ORCISH.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_LIZARD.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_CONSTRUCT.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_UNDEAD.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_DEMON.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_FAIRY.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_DRAGON.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        // Created only after every status assignment has run. Its length comes from
        // DamageType.values(), so the two arrays can differ in size, and each must be indexed only
        // by ordinals of its own enum: an ordinal from the other enum can land on an unrelated
        // slot or fall out of bounds.
        $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType = new int[DamageType.values().length];
        try {
            // Here each ailment is paired with its inflict variant, the plain form odd and the
            // inflict form even: BURN 1 and BURN_INFLICT 2, through NUMB 19 and NUMB_INFLICT 20.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BURN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BURN_INFLICT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.POISON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.POISON_INFLICT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PLAGUE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PLAGUE_INFLICT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.FROST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.FROST_INFLICT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // CONFUSED comes before PRONE and PARALYZE here, while in the first table PARALYZE_INFLICT
        // 5 and PRONE_INFLICT 6 come before CONFUSED_INFLICT 7, so relative order does not carry
        // over between the tables.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.CONFUSED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.CONFUSED_INFLICT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BERSERK.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BERSERK_INFLICT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PRONE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PRONE_INFLICT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PARALYZE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PARALYZE_INFLICT.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BLEED.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BLEED_INFLICT.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NUMB.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NUMB_INFLICT.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        // Stat changes here have no stack or inventory split, just one up and one down per stat.
        // ATK through LUK take 21 to 32; for example SPD_UP is 21 + 2 × 4 = 29, since SPD is the
        // fifth stat.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.ATK_UP.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.ATK_DOWN.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.DEF_UP.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.DEF_DOWN.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.MTK_UP.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.MTK_DOWN.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.MDF_UP.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.MDF_DOWN.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.SPD_UP.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.SPD_DOWN.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.LUK_UP.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.LUK_DOWN.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        // NAUSEA and HEAT_STROKE resume the odd/even ailment pairing after the stat range, at
        // 33/34 and 35/36.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NAUSEA.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NAUSEA_INFLICT.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.HEAT_STROKE.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.HEAT_STROKE_INFLICT.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        // The ten creature-kind boosts take 37 through 46 here, two below the 39 through 48 they
        // hold in the status table, because this table's preceding range ends at 36 instead of 38.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_BEAST.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_MONSTER.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_VERMIN.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_ORCISH.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_LIZARD.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_CONSTRUCT.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_UNDEAD.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_DEMON.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_FAIRY.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_DRAGON.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        // SEED has two plain variants, SEED_HIT_POINT 47 and SEED_STAMINA 48, ahead of
        // SEED_INFLICT 49. That extra slot moves the plain/inflict parity, so from here the plain
        // form is even and the inflict form odd: PRESSURE is 50 and PRESSURE_INFLICT 51.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.SEED_HIT_POINT.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.SEED_STAMINA.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.SEED_INFLICT.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PRESSURE.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PRESSURE_INFLICT.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        // ATK_DEF_MTK_MDF_RESET takes the last number, 52. Any DamageType constant without a try
        // block here reads 0, which no assigned case number equals.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.ATK_DEF_MTK_MDF_RESET.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
    }
}
