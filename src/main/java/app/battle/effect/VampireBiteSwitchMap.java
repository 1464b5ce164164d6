/*
 * Lookup table indexed by EffectType ordinal: VAMPIRE_BITE maps to 1 and every other constant to
 * 0. A NoSuchFieldError is swallowed and leaves that entry at 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class VampireBiteSwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType;

    static {
        int[] switchMap = new int[EffectType.values().length];
        $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = switchMap;
        try {
            switchMap[EffectType.VAMPIRE_BITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
