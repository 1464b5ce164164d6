/*
 * Maps EffectType.LARGEHIT_TARGETCENTER to case number 1 by ordinal in a static array. Other
 * constants read 0, and so does every slot if that constant is absent at run time.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class LargeHitSwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.LARGEHIT_TARGETCENTER.ordinal()] = 1;
        }
        catch (NoSuchFieldError error) {}
    }
}
