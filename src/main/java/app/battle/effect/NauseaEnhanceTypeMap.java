/*
 * Array indexed by EffectType ordinal: NAUSEA_INFLICT maps to 1, ENHANCE_1 maps to 2 and every
 * other type maps to 0. Each assignment has its own try, so a constant absent at runtime leaves
 * only its own slot at 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class NauseaEnhanceTypeMap {
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

	static {
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.NAUSEA_INFLICT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.ENHANCE_1.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
	}
}
