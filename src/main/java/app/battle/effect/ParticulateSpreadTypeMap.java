/*
 * Array indexed by EffectType ordinal in which PARTICULATE_SPREAD's slot holds 1 and every other
 * slot holds 0. A constant absent at runtime is ignored and its slot stays 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class ParticulateSpreadTypeMap {
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];

	static {
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.PARTICULATE_SPREAD.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
	}
}
