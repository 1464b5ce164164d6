/*
 * Fills a table from each EffectType ordinal to a case number: RINGWIDE_SINGLE 1,
 * RINGWIDE_SINGLE_TARGET 2, RINGWIDE_UNLEASH 3 and SQUASH_TREMOR 4. Every other ordinal keeps the
 * default 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

// Maps EffectType ordinals to the case indices of a switch statement.
public abstract class RingWideSwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        // Each entry has its own try, so if the running EffectType lacks one of these constants,
        // only that entry is skipped and the rest still fill.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.RINGWIDE_SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.RINGWIDE_SINGLE_TARGET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.RINGWIDE_UNLEASH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SQUASH_TREMOR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
