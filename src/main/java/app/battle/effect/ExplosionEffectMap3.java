/*
 * Fills a table indexed by EffectType ordinal where EXPLOSION_3 maps to 1 and every other constant
 * stays 0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

public abstract class ExplosionEffectMap3
{	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];
	
	static
	{	try
		{	$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EXPLOSION_3.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{}
	}
}
