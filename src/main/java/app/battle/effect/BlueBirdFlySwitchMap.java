/*
 * Lookup table indexed by EffectType ordinal: BLUE_BIRD_FLY holds 1, every other slot keeps the
 * int default 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

// Maps EffectType ordinals to switch case indices.
public abstract class BlueBirdFlySwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        // A NoSuchFieldError is swallowed, leaving that slot at 0.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.BLUE_BIRD_FLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
