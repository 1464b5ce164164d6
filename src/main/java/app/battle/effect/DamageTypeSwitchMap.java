/*
 * Builds a lookup table from DamageType ordinals to fixed case numbers 1 to 61, filled once by the
 * static block when the class is first used. Code that switches on a DamageType reads
 * table[type.ordinal()] and branches on the stored number. Because the numbers are tied to
 * constant names rather than positions, a case keeps its number even if DamageType is reordered.
 * Constants not named here keep the array default of 0, which matches no numbered case. Each entry
 * is guarded on its own, so one absent constant cannot stop the others from being filled.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.DamageType;

public abstract class DamageTypeSwitchMap
{
    /**
     * Sized by DamageType.values().length so every ordinal is an in-range index; every slot is 0
     * until the static block below writes it.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType = new int[DamageType.values().length];

    static {
        // If the running DamageType has no NORMAL constant, the field access throws
        // NoSuchFieldError. Catching it here leaves that slot at 0 and lets the next try run. An
        // uncaught error would fail class initialization, and every later use of this class would
        // then throw.
        try {
            // Example: the slot at NORMAL.ordinal() receives 1, so a switch that reads that slot
            // for NORMAL takes case 1.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // FIRE through NOVA take 2 to 8 in order, with EARTH at 4 and WIND at 5, the reverse
            // of their order in the RESIST_ group further down.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.FIRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.WATER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.EARTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.WIND.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.DARK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.HOLY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NOVA.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // ABS_MAGIC, ABS_PHYSICAL and ABS_DAMAGE occupy 9 to 11, between the plain damage
            // kinds and CRITICAL at 12.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.ABS_MAGIC.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.ABS_PHYSICAL.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.ABS_DAMAGE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            // CRITICAL alone takes 12, just before the status group starts at 13.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.CRITICAL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // BURN through NAUSEA take 13 to 23. These eleven constants appear in the same order
            // as their _CURE counterparts at 26 to 36, so each status and its cure differ by
            // exactly 13: BURN 13 and BURN_CURE 26, FROST 16 and FROST_CURE 29, NAUSEA 23 and
            // NAUSEA_CURE 36.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BURN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.POISON.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PLAGUE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.FROST.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.CONFUSED.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BERSERK.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PRONE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PARALYZE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BLEED.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NUMB.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NAUSEA.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            // HEAL_HITPOINT and HEAL_STAMINA sit at 24 and 25, between the status group and the
            // cure group, which is why the status-to-cure gap is 13 rather than 11.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.HEAL_HITPOINT.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.HEAL_STAMINA.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            // BURN_CURE is the first of the eleven cure entries; each cure's number is its status
            // number plus 13.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BURN_CURE.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.POISON_CURE.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PLAGUE_CURE.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.FROST_CURE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.CONFUSED_CURE.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BERSERK_CURE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PRONE_CURE.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PARALYZE_CURE.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BLEED_CURE.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NUMB_CURE.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NAUSEA_CURE.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            // MISS at 37 stands alone, between the last cure at 36 and the stat group starting at
            // 38.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.MISS.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            // The six _UP constants run 38 to 43 in the order ATK, DEF, MTK, MDF, SPD, LUK.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.ATK_UP.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.DEF_UP.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.MTK_UP.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.MDF_UP.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.SPD_UP.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.LUK_UP.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            // The ten INCREASE_DAMAGE_ constants run 44 to 53, with BEAST first and DRAGON last.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_BEAST.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_MONSTER.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_VERMIN.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_ORCISH.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_LIZARD.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_CONSTRUCT.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_UNDEAD.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_DEMON.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_FAIRY.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_DRAGON.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            // RESIST_ entries take 54 to 61 in the order FIRE, WATER, WIND, EARTH, DARK, HOLY,
            // NOVA, PHYSICAL. So RESIST_WIND is 56 and RESIST_EARTH is 57, while WIND is 5 and
            // EARTH is 4. No single offset converts a plain kind's number to its RESIST_ number.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_FIRE.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_WATER.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_WIND.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_EARTH.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_DARK.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_HOLY.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_NOVA.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            // 61 is the largest number stored, so valid cases span 1 to 61 and 0 means the
            // constant has no entry in this table.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_PHYSICAL.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
    }
}
