/*
 * Fills a table indexed by EffectType ordinal where DROPLET_1_SPLASH_SINGLE maps to 1 and every
 * other constant stays 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class DropletEffectMap
{	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];
	
	static
	{	try
		{	$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.DROPLET_1_SPLASH_SINGLE.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{}
	}
}
