package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

/**
 * Maps SHIELD_BUBBLE's ordinal to case 1; every other EffectType stays 0.
 */
public abstract class ShieldBubbleSwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType;

    static {
        int[] switchMap = new int[EffectType.values().length];
        $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = switchMap;
        try {
            switchMap[EffectType.SHIELD_BUBBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
