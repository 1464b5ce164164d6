/*
 * Builds a table from EffectType ordinals to case numbers: only DISPEL_1_RESET_BUFF maps to 1, and
 * every other ordinal stays 0. If that constant is missing, the error is caught and the table
 * stays all 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

// maps EffectType ordinals to local switch indices
public abstract class DispelEffectMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.DISPEL_1_RESET_BUFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
