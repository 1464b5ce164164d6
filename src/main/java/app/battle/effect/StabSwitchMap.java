package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

// Maps EffectType ordinals to the case indices of a switch statement.
public abstract class StabSwitchMap {
    /**
     * Indexed by EffectType ordinal. Only STAB_SINGLE maps to 1, and every other type stays 0.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        // A missing constant leaves its slot at 0 instead of failing class initialisation.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.STAB_SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
