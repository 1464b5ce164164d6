/*
 * Array indexed by EffectType ordinal in which CRYSTAL_RAIN's slot holds 1 and every other slot
 * holds 0. If the constant is absent at runtime, the error is ignored and the slot stays 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class CrystalRainTypeMap {
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

	static {
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.CRYSTAL_RAIN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
	}
}
