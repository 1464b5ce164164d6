/*
 * Lookup table indexed by EffectType ordinal: EMBER_1 maps to 1, BURN_EFFECT to 2, BURN_INFLICT to
 * 3, and every other constant to 0. Each assignment sits in its own try block, so a
 * NoSuchFieldError for one constant leaves only that entry at 0 and the rest still filled.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class EmberBurnSwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType;

    static {
        int[] switchMap = new int[EffectType.values().length];
        $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = switchMap;
        try {
            switchMap[EffectType.EMBER_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.BURN_EFFECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.BURN_INFLICT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
