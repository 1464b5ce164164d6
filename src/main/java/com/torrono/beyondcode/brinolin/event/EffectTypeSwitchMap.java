/*
 * Holds a table indexed by EffectType ordinal in which USEPOTION_1 maps to 1 and every other
 * ordinal stays 0, ready for use as switch case numbers.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class EffectTypeSwitchMap 
{
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];
	static
	{
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.USEPOTION_1.ordinal()] = 1;
		}
		catch (final NoSuchFieldError ex) {}
	}
}
