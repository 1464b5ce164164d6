/*
 * Fills a table from EffectType ordinal to case numbers 1 to 5, in this order: the dart and knife
 * doubles, the two sushi throws, then the diving helmet. Every other ordinal keeps the default 0,
 * which matches no numbered case.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

// Maps EffectType ordinals to the case indices of a switch statement.
public abstract class ThrowSwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

    static {
        // A separate try for each constant lets the table still fill when the running enum lacks
        // one of them.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.THROW_DART_DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.THROW_KNIFE_DOUBLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.THROW_SUSHI_1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.THROW_SUSHI_2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.THROW_DIVING_HELMET.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
