/*
 * Maps each DamageType constant, by ordinal, to 1 for FIRE, 2 for WATER, 3 for EARTH and 4 for
 * WIND, with 0 for any other constant. Each entry is guarded, so a constant missing at runtime is
 * skipped rather than failing class initialization.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.effect.DamageType;

public abstract class DamageTypeOrdinals {

	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType = new int[DamageType.values().length];

	static {
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.FIRE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.WATER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.EARTH.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.WIND.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
