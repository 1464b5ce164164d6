/*
 * Maps EffectType ordinals to case numbers 1, 2 and 3 for SEED_INFLICT, SEED_EFFECT and
 * SEED_ABSORB; every other constant reads 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class SeedEffectSwitchMap
{
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        // Each assignment has its own try, so a missing constant leaves only its own slot at 0
        // instead of failing class initialization.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SEED_INFLICT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SEED_EFFECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SEED_ABSORB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
