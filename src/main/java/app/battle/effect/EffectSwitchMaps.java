/*
 * Builds two lookup tables once, when the class is initialised, that turn an enum constant's
 * ordinal into a small case number. Four ElementType constants map to 1 through 4 and six
 * EffectType constants to 1 through 6. Each array is sized by values().length, so every ordinal is
 * a valid index, and any constant not listed reads 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ElementType;

// Ordinal-to-case tables for switches over ElementType and EffectType.
public abstract class EffectSwitchMaps {
    /**
     * For example, FIRE's ordinal slot holds 1 and EARTH's holds 4.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType = new int[ElementType.values().length];
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType;

    static {
        try {
            // Catching NoSuchFieldError means that if a listed constant does not exist in the
            // loaded enum, its slot stays 0 instead of class initialisation failing.
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.FIRE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.WATER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.AIR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.EARTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Allocated here rather than at declaration, after the ElementType entries are set.
        $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.ELEMENTSMALL_FLAMETHROWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.ELEMENTSMALL_FIREBURST_SINGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.ELEMENTSMALL_PILLAR_FIRE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.ELEMENTSMALL_PILLAR_WATER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.ELEMENTSMALL_PILLAR_AIR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.ELEMENTSMALL_PILLAR_EARTH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
