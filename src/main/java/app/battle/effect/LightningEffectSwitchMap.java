/*
 * Holds one lookup table sized by EffectType.values().length in which only
 * LIGHTNING_BALL_CHARGE_ATTACK's ordinal maps to 1 and every other ordinal reads 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

// Ordinal-to-case table for a switch over EffectType.
public abstract class LightningEffectSwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.LIGHTNING_BALL_CHARGE_ATTACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
