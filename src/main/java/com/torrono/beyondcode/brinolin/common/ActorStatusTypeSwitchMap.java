/*
 * Builds a lookup table, once, that turns the ordinal of each ActorStatusType constant into a
 * fixed integer label from 1 to 104, so a switch can branch on a status through a label that does
 * not depend on where the constant sits in the enum. The single public array is sized from the
 * constant count of the enum as loaded at run time. A static block then fills it with 104 separate
 * assignments, each guarded so that a name missing from the loaded enum leaves its slot alone
 * without stopping the others. A reader indexes the array with status.ordinal() and gets the label
 * back, and any slot never assigned holds Java's default 0. There are no methods and no setup
 * call, because the first access to the class runs the static block before any read can happen.
 */
package com.torrono.beyondcode.brinolin.common;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated directly; it
 * exists only to carry the table and its initializer.
 */
public abstract class ActorStatusTypeSwitchMap
{
    /*
     * Maps each ActorStatusType ordinal to a case index used by switch statements.
     * Constants missing at runtime are skipped.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType = new int[ActorStatusManager.ActorStatusType.values().length];

    /**
     * Runs once, when the JVM initializes this class and after the array field above has been
     * created. Under the JVM's class-initialization locking, a thread that reads the array
     * afterwards sees every slot that this block wrote. The array length comes from
     * values().length on the loaded enum, so every ordinal() used below is a valid index and
     * cannot run past the end. Constants that are not listed here still get a slot, and that slot
     * stays 0.
     */
    static
    {
        // Each constant gets its own try block. A NoSuchFieldError is raised when the running
        // ActorStatusType has no constant with the referenced name, and a separate try lets that
        // error skip just the one assignment. With one shared try, the first missing name would
        // abandon every assignment after it. Only NoSuchFieldError is caught, so a failure to load
        // the enum class itself escapes and class initialization fails.
        try {
            // BURN_INFLICT gets label 1. Whatever its ordinal is, say 3, element 3 becomes 1, and
            // a lookup with BURN_INFLICT.ordinal() returns 1 even if the declaration order of the
            // enum changes. Labels start at 1, so the default 0 in unassigned slots stays distinct
            // from every real label.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BURN_INFLICT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PLAGUE_INFLICT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // The labels run in the order of the statements, not in ordinal order. POISON_INFLICT
            // gets 3 because it is the third assignment, whatever its own ordinal may be.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.POISON_INFLICT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.FROST_INFLICT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.CONFUSED_INFLICT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BERSERK_INFLICT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PRONE_INFLICT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // PARALYZE_INFLICT gets label 8. Each statement writes a different label, so no two
            // listed constants share a value and a switch over the table can tell them all apart.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PARALYZE_INFLICT.ordinal()] = 8;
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
            // HEAT_STROKE_INFLICT closes the run of twelve inflict constants, labels 1 to 12. The
            // last four in that run are BLEED 9, NUMB 10, NAUSEA 11 and HEAT_STROKE 12.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.HEAT_STROKE_INFLICT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // The twelve resist constants follow, in the same name order as the inflict run, with
            // labels 13 to 24. Each resist label is therefore its inflict label plus 12: BURN is 1
            // and 13, and NUMB is 10 and 22.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BURN_RESIST.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PLAGUE_RESIST.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.POISON_RESIST.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.FROST_RESIST.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.CONFUSED_RESIST.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BERSERK_RESIST.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            // PRONE_RESIST gets 19, which is PRONE_INFLICT's 7 plus 12. That offset holds for
            // every pair in labels 1 to 24.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PRONE_RESIST.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PARALYZE_RESIST.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BLEED_RESIST.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.NUMB_RESIST.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.NAUSEA_RESIST.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            // HEAT_STROKE_RESIST gets 24, the last label of the resist run. SEED_INFLICT and
            // PRESSURE_INFLICT appear much later and have no resist counterpart in this table.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.HEAT_STROKE_RESIST.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            // Labels 25 to 36 cover the raising stat modifiers in the order ATK, DEF, MTK, MDF,
            // SPD, LUK. Each stat has a STACK form on an odd label followed by an INVENTORY form
            // on the next even label, so ATK is 25 and 26 and LUK is 35 and 36.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_STACK.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_INVENTORY.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_STACK.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_INVENTORY.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_STACK.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_INVENTORY.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            // MDF_UP_PERCENT_STACK gets 31, the odd label of the fourth stat pair. The pair for a
            // stat at 0-based position i in the run starts at 25 + 2i, which gives 25 + 6 = 31 for
            // MDF.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_UP_PERCENT_STACK.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_UP_PERCENT_INVENTORY.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_UP_PERCENT_STACK.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_UP_PERCENT_INVENTORY.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_UP_PERCENT_STACK.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_UP_PERCENT_INVENTORY.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            // Labels 37 to 48 repeat the same six stats and the same STACK-then-INVENTORY layout
            // for the lowering modifiers. Each DOWN label is its UP label plus 12, so
            // ATK_UP_PERCENT_STACK is 25 and ATK_DOWN_PERCENT_STACK is 37.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_DOWN_PERCENT_STACK.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_DOWN_PERCENT_INVENTORY.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_DOWN_PERCENT_STACK.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_DOWN_PERCENT_INVENTORY.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_DOWN_PERCENT_STACK.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_DOWN_PERCENT_INVENTORY.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_DOWN_PERCENT_STACK.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_DOWN_PERCENT_INVENTORY.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_DOWN_PERCENT_STACK.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_DOWN_PERCENT_INVENTORY.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_DOWN_PERCENT_STACK.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            // LUK_DOWN_PERCENT_INVENTORY gets 48, the last stat-modifier label. It is
            // LUK_UP_PERCENT_INVENTORY's 36 plus 12.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_DOWN_PERCENT_INVENTORY.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            // REPEL stands alone at 49. ATTRACT follows at 50 and ATTRACT_UNIQUE at 51.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REPEL.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_UNIQUE.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            // Labels 52 to 61 are the creature-kind attract constants in the order BEAST, MONSTER,
            // VERMIN, ORCISH, LIZARD, CONSTRUCT, UNDEAD, DEMON, FAIRY, DRAGON. The increase-damage
            // run later reuses this order.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_BEAST.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_MONSTER.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_VERMIN.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_ORCISH.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_LIZARD.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_CONSTRUCT.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_UNDEAD.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_DEMON.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_FAIRY.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_DRAGON.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            // Labels 62 to 68 are the element attract constants in the order FIRE, WATER, AIR,
            // EARTH, LIGHT, DARK, NOVA. The reduce-damage run at the end reuses this order.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_FIRE.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_WATER.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_AIR.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_EARTH.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_LIGHT.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_DARK.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATTRACT_NOVA.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            // Labels 69 to 78 are the increase-damage constants for the same ten creature kinds,
            // in the same order as labels 52 to 61. Each label is the matching attract label plus
            // 17: BEAST is 52 and 69, and DRAGON is 61 and 78. No increase-damage label exists
            // here for UNIQUE or for any element.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_BEAST.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_MONSTER.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_VERMIN.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_ORCISH.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_LIZARD.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_CONSTRUCT.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_UNDEAD.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_DEMON.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_FAIRY.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_DRAGON.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            // Labels 79 to 92 alternate AFFINITY on odd labels and RESIST on even labels for FIRE,
            // WATER, EARTH, WIND, DARK, HOLY, NOVA. So AFFINITY_FIRE is 79, RESIST_FIRE is 80, and
            // the NOVA pair is 91 and 92. This run uses the names WIND and HOLY, while the attract
            // and reduce-damage runs use AIR and LIGHT, so constants cannot be matched across
            // these runs by element name.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.AFFINITY_FIRE.ordinal()] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.RESIST_FIRE.ordinal()] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.AFFINITY_WATER.ordinal()] = 81;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.RESIST_WATER.ordinal()] = 82;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.AFFINITY_EARTH.ordinal()] = 83;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.RESIST_EARTH.ordinal()] = 84;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.AFFINITY_WIND.ordinal()] = 85;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.RESIST_WIND.ordinal()] = 86;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.AFFINITY_DARK.ordinal()] = 87;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.RESIST_DARK.ordinal()] = 88;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.AFFINITY_HOLY.ordinal()] = 89;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.RESIST_HOLY.ordinal()] = 90;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.AFFINITY_NOVA.ordinal()] = 91;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.RESIST_NOVA.ordinal()] = 92;
        } catch (NoSuchFieldError e) {}
        try {
            // RESIST_PHYSICAL at 93 follows the element pairs but has no AFFINITY partner in this
            // table.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.RESIST_PHYSICAL.ordinal()] = 93;
        } catch (NoSuchFieldError e) {}
        try {
            // INCREASE_ITEM_PROFICIENCY_LEARNING is a lone entry at 94 and belongs to none of the
            // groups around it.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.INCREASE_ITEM_PROFICIENCY_LEARNING.ordinal()] = 94;
        } catch (NoSuchFieldError e) {}
        try {
            // SEED_INFLICT at 95 and PRESSURE_INFLICT at 96 are inflict constants listed outside
            // the 1 to 12 run. The plus-12 link to a resist label therefore does not apply to
            // them.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SEED_INFLICT.ordinal()] = 95;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PRESSURE_INFLICT.ordinal()] = 96;
        } catch (NoSuchFieldError e) {}
        try {
            // Labels 97 to 104 are the reduce-damage constants: PHYSICAL first, then the seven
            // elements in the attract order. Each element label is its attract label plus 36, so
            // FIRE is 62 and 98 and NOVA is 68 and 104.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REDUCE_PHYSICAL_DAMAGE.ordinal()] = 97;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REDUCE_FIRE_DAMAGE.ordinal()] = 98;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REDUCE_WATER_DAMAGE.ordinal()] = 99;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REDUCE_AIR_DAMAGE.ordinal()] = 100;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REDUCE_EARTH_DAMAGE.ordinal()] = 101;
        } catch (NoSuchFieldError e) {}
        try {
            // REDUCE_LIGHT_DAMAGE gets 102, which is ATTRACT_LIGHT's 66 plus 36.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REDUCE_LIGHT_DAMAGE.ordinal()] = 102;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REDUCE_DARK_DAMAGE.ordinal()] = 103;
        } catch (NoSuchFieldError e) {}
        try {
            // REDUCE_NOVA_DAMAGE takes 104, the highest label, and every value from 1 to 104 is
            // used exactly once. A new constant needs its own guarded assignment with an unused
            // label, such as 105. If two constants shared a label, any switch reading this table
            // could not tell them apart, and a constant left out keeps the value 0.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.REDUCE_NOVA_DAMAGE.ordinal()] = 104;
        } catch (NoSuchFieldError e) {}
    }
}
