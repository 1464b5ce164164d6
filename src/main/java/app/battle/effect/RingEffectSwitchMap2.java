package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

/**
 * Only RINGEFFECT_1 maps to case 1; other slots stay 0.
 */
public abstract class RingEffectSwitchMap2 {
    // Switch table from EffectType ordinals to case numbers.
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.RINGEFFECT_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
