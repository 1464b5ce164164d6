/*
 * Maps EffectType ordinals to switch case numbers for six melee effects, numbered 1 to 6 in this
 * order: SCRATCH, SCRATCH_FURY, SCRATCH_HORIZONTAL, THRUST, SLASH_TRAVEL, SLASH_REPEAT_RANDOM.
 * Every other slot stays 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

/**
 * Ordinal lookup table for switches over {@link EffectType}.
 */
public abstract class MeleeEffectTypeMap {
    /**
     * The array is sized to the full EffectType count, so any ordinal can index it, and unmapped
     * types read 0, which matches no case label.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        // Each assignment sits in its own try, so one missing constant leaves only its own slot at
        // 0.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SCRATCH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SCRATCH_FURY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SCRATCH_HORIZONTAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.THRUST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SLASH_TRAVEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SLASH_REPEAT_RANDOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
