/*
 * Gives each listed DamageType constant a fixed case number, stored at that constant's ordinal in
 * one shared static array. The array is filled once, when the class is initialised. Forty-one
 * constants get the numbers 1 to 41 in the order written here, which need not match their
 * ordinals, and any constant not listed keeps 0, the default int value. Each assignment sits in
 * its own try, so a constant that is absent from DamageType at run time skips only its own entry.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.DamageType;

public abstract class DamageTypeSwitchMap2 {
    /**
     * The array is sized from DamageType.values().length, so every ordinal of the loaded enum
     * falls inside it. It is public and mutable, and any write to it changes the number every
     * reader sees for that constant.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType = new int[DamageType.values().length];

    static {
        // Numbers 1 to 11 go to FIRE through BLEED in the order written. For example, FIRE gets 1
        // at index FIRE.ordinal(), so a lookup at that index yields 1.
        try {
            // Reading a constant throws NoSuchFieldError when the loaded enum lacks it. The empty
            // catch swallows the error, so the block moves on to the next entry and that slot
            // stays as it was.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.FIRE.ordinal()] = 1;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BURN.ordinal()] = 2;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.WATER.ordinal()] = 3;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.EARTH.ordinal()] = 4;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.WIND.ordinal()] = 5;
        }
        catch (NoSuchFieldError error) {}
        // DARK, HOLY and NOVA take 6 to 8, and their RESIST counterparts take 38 to 40, a steady
        // offset of 32 that FIRE, EARTH and WIND do not share.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.DARK.ordinal()] = 6;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.HOLY.ordinal()] = 7;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NOVA.ordinal()] = 8;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PLAGUE.ordinal()] = 9;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.POISON.ordinal()] = 10;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BLEED.ordinal()] = 11;
        }
        catch (NoSuchFieldError error) {}
        // Numbers 12 to 17 go to the six stat raises, ATK_UP to LUK_UP, in the same stat order the
        // lowering entries use below.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.ATK_UP.ordinal()] = 12;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.DEF_UP.ordinal()] = 13;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.MTK_UP.ordinal()] = 14;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.MDF_UP.ordinal()] = 15;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.SPD_UP.ordinal()] = 16;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.LUK_UP.ordinal()] = 17;
        }
        catch (NoSuchFieldError error) {}
        // Numbers 18 to 23 mirror the raises: each DOWN constant gets its UP number plus 6, for
        // example ATK_UP 12 and ATK_DOWN 18, SPD_UP 16 and SPD_DOWN 22.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.ATK_DOWN.ordinal()] = 18;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.DEF_DOWN.ordinal()] = 19;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.MTK_DOWN.ordinal()] = 20;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.MDF_DOWN.ordinal()] = 21;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.SPD_DOWN.ordinal()] = 22;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.LUK_DOWN.ordinal()] = 23;
        }
        catch (NoSuchFieldError error) {}
        // Numbers 24 to 33 go to the ten INCREASE_DAMAGE constants, BEAST through DRAGON.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_BEAST.ordinal()] = 24;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_MONSTER.ordinal()] = 25;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_VERMIN.ordinal()] = 26;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_ORCISH.ordinal()] = 27;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_LIZARD.ordinal()] = 28;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_CONSTRUCT.ordinal()] = 29;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_UNDEAD.ordinal()] = 30;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_DEMON.ordinal()] = 31;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_FAIRY.ordinal()] = 32;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_DRAGON.ordinal()] = 33;
        }
        catch (NoSuchFieldError error) {}
        // Numbers 34 to 41 go to the eight RESIST constants. Their order (FIRE, WATER, WIND,
        // EARTH) differs from the FIRE, WATER, EARTH, WIND order of entries 1, 3, 4 and 5, so
        // RESIST_FIRE is 34 but RESIST_WIND is 36 and RESIST_EARTH is 37.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_FIRE.ordinal()] = 34;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_WATER.ordinal()] = 35;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_WIND.ordinal()] = 36;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_EARTH.ordinal()] = 37;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_DARK.ordinal()] = 38;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_HOLY.ordinal()] = 39;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_NOVA.ordinal()] = 40;
        }
        catch (NoSuchFieldError error) {}
        // RESIST_PHYSICAL gets 41, the highest number, so lookups fall in 0 to 41, with 0 meaning
        // not listed.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_PHYSICAL.ordinal()] = 41;
        }
        catch (NoSuchFieldError error) {}
    }
}
