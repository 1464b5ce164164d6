/*
 * Gives seven pin-related EffectType constants the case numbers 1 to 7, stored by ordinal in a
 * static array that is filled once at class initialisation; any other constant reads 0. Each entry
 * is guarded on its own, so an absent constant skips only its slot.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class PinSwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        // FIST_PIN_CIRCULAR_MULTIPLE takes 1, ahead of PIN_SINGLE at 2, so the numbers follow this
        // listing and not the names.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.FIST_PIN_CIRCULAR_MULTIPLE.ordinal()] = 1;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.PIN_SINGLE.ordinal()] = 2;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.PIN_REPEAT_SINGLE.ordinal()] = 3;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.PIN_CIRCULAR_SINGLE.ordinal()] = 4;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.PIN_CIRCULAR_MULTIPLE.ordinal()] = 5;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.PIN_CIRCULAR2_SINGLE.ordinal()] = 6;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.PIN_RAIN.ordinal()] = 7;
        }
        catch (NoSuchFieldError error) {}
    }
}
