/*
 * Gives SLASH_2, SLASH_2_BLINK and SLASH_2_BLINKFURY the case numbers 1, 2 and 3 at their ordinals
 * in a static array sized to EffectType. Other constants read 0, and a constant missing at run
 * time is skipped through the caught NoSuchFieldError.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class SlashSwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SLASH_2.ordinal()] = 1;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SLASH_2_BLINK.ordinal()] = 2;
        }
        catch (NoSuchFieldError error) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SLASH_2_BLINKFURY.ordinal()] = 3;
        }
        catch (NoSuchFieldError error) {}
    }
}
