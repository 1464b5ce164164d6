/*
 * Maps EffectType ordinals to switch case numbers: THROW_BOULDER gets 1 and every other slot stays
 * 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

/**
 * Ordinal lookup table for switches over {@link EffectType}.
 */
public abstract class BoulderEffectTypeMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        try {
            // If the constant is absent at run time, the error is swallowed and the slot stays 0.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.THROW_BOULDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
