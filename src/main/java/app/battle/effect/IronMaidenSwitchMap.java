/*
 * Switch table for EffectType in which only IRON_MAIDEN maps to case 1 and every other ordinal
 * stays 0. If the constant is missing, the NoSuchFieldError is caught and the class still loads.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class IronMaidenSwitchMap {
    // Switch table from EffectType ordinals to case numbers.
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.IRON_MAIDEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
