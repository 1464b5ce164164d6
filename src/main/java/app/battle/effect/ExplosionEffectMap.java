/*
 * Builds a table from EffectType ordinals to case numbers for explosions: EXPLOSION_1 maps to 1,
 * SELF_DESTRUCT to 2, and all others stay 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

// maps EffectType ordinals to local switch indices
public abstract class ExplosionEffectMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EXPLOSION_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Separate catches keep SELF_DESTRUCT mapped even if EXPLOSION_1 is absent.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SELF_DESTRUCT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
