/*
 * Maps EffectType ordinals to case numbers: ELEMENTLARGE_FIRE to 1, ELEMENTLARGE_WATER to 2,
 * ELEMENTLARGE_EARTH to 3, and every other type to 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class ElementLargeSwitchMap {
    // Switch table from EffectType ordinals to case numbers.
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        // Each entry has its own try, so a constant missing from EffectType at run time raises
        // NoSuchFieldError, leaves only that slot at 0, and the class still loads.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.ELEMENTLARGE_FIRE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.ELEMENTLARGE_WATER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.ELEMENTLARGE_EARTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
