package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

/**
 * Each assignment is wrapped so a constant missing from EffectType at run time leaves its slot at
 * 0 instead of failing class set-up.
 */
public abstract class SlashFangSwitchMap {
    // Switch table from EffectType ordinals to case numbers.
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        try {
            // SLASH maps to case 1 and FANG to case 2; ordinals not listed stay 0.
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SLASH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.FANG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
