/*
 * Array indexed by EffectType ordinal: SPIRIT_ARROW maps to 1, SPIRIT_ARROW_2 maps to 2,
 * SPIRIT_ARROW_RESENTMENT maps to 3 and every other type maps to 0. A constant absent at runtime
 * leaves only its own slot at 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class SpiritArrowTypeMap {
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

	static {
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SPIRIT_ARROW.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SPIRIT_ARROW_2.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SPIRIT_ARROW_RESENTMENT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
