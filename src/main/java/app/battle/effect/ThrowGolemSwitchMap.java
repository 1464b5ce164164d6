package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

/**
 * Only THROW_GOLEM_DRONE maps to case 1; a missing constant is skipped and its slot stays 0.
 */
public abstract class ThrowGolemSwitchMap {
    // Switch table from EffectType ordinals to case numbers.
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.THROW_GOLEM_DRONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
