/*
 * Lookup table indexed by EffectType ordinal: EFFECTVEIL_2 maps to 1, SPARKLE to 2, and all others
 * to 0. Each assignment has its own try block, so a missing constant leaves only its own entry at
 * 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class EffectVeilTwoSwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType;

    static {
        int[] switchMap = new int[EffectType.values().length];
        $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = switchMap;
        try {
            switchMap[EffectType.EFFECTVEIL_2.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SPARKLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
