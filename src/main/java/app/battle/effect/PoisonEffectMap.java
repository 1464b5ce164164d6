/*
 * Builds a table from EffectType ordinals to case numbers for poison: POISON_EFFECT maps to 1,
 * POISON_INFLICT to 2, and all others stay 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

// maps EffectType ordinals to local switch indices
public abstract class PoisonEffectMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.POISON_EFFECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Separate catches keep POISON_INFLICT mapped even if POISON_EFFECT is absent.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.POISON_INFLICT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
