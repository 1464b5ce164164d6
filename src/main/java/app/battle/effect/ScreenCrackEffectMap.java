/*
 * Fills a table indexed by EffectType ordinal, mapping SCREEN_CRACK_1 through SCREEN_CRACK_4 to 1
 * through 4; all other constants stay 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class ScreenCrackEffectMap
{	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];
	
	/**
	 * Each assignment sits in its own try, so if the loaded EffectType lacks one of these
	 * constants only that slot stays 0 and class setup still succeeds.
	 */
	static
	{	try
		{	$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SCREEN_CRACK_1.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{}
		try
		{	$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SCREEN_CRACK_2.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{}
		try
		{	$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SCREEN_CRACK_3.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{}
		try
		{	$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SCREEN_CRACK_4.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{}
	}
}
