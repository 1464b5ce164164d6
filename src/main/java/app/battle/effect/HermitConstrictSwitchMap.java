/*
 * Holds an array indexed by EffectType ordinal in which only HERMIT_CONSTRICT maps to 1 and every
 * other slot stays 0; a NoSuchFieldError for that constant is ignored, leaving the table all zero.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class HermitConstrictSwitchMap {

	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType
			= new int[EffectType.values().length];

	static {
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.HERMIT_CONSTRICT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
	}
}
