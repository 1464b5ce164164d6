/*
 * Gives EffectType.GIANT_FIST_SINGLE the case number 1 at its ordinal in a static array sized to
 * the enum; every other constant reads 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class GiantFistSwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.GIANT_FIST_SINGLE.ordinal()] = 1;
        }
        catch (NoSuchFieldError error) {}
    }
}
