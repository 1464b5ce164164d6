/*
 * Builds a lookup table from each EffectType ordinal to a small case number for the bubble
 * effects.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

// maps EffectType ordinals to local switch indices
public abstract class BubbleEffectMap {
    /**
     * Sized by EffectType.values(), so every ordinal has a slot; ordinals not set below stay 0.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        // Each assignment has its own NoSuchFieldError catch, so a missing constant leaves only
        // its own slot 0. For example, BUBBLEBEAM_1 still maps to 2 if BUBBLESOLID_1 is absent.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.BUBBLESOLID_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.BUBBLEBEAM_1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.BUBBLE_EXPLOSION_1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
