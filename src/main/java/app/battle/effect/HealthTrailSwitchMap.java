/*
 * Lookup table indexed by EffectType ordinal: the four trail constants map to 1 to 4 in the order
 * written, and every other slot keeps the int default 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

// Maps EffectType ordinals to switch case indices.
public abstract class HealthTrailSwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.HEALTHTRAIL_MOVEDOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Each constant has its own try block, so a missing one leaves only its own slot at 0
        // while the later slots are still filled.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.HEALTHTRAIL_MOVEUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.UP_ARROW_TRAIL_MOVEUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.DOWN_ARROW_TRAIL_MOVEDOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
