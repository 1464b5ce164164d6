/*
 * Fills a table indexed by EffectType ordinal: ATTACKCONE1_1 maps to 1, ATTACKCONE1_2 to 2, and
 * every other constant stays 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class AttackConeEffectMap
{	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];
	
	/**
	 * Each entry has its own try, so a constant the loaded EffectType lacks leaves just that slot
	 * at 0.
	 */
	static
	{	try
		{	$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.ATTACKCONE1_1.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{}
		try
		{	$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.ATTACKCONE1_2.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{}
	}
}
