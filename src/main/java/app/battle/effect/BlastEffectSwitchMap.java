/*
 * Maps EffectType ordinals to case numbers: BLAST_1 gets 1, and every other constant stays 0, so a
 * switch on this table singles out only BLAST_1.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class BlastEffectSwitchMap
{
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.BLAST_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
