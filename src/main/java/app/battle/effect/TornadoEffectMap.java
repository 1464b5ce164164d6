package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

/**
 * Switch map for TORNADO_1 only. Every other EffectType slot stays 0.
 */
public abstract class TornadoEffectMap
{	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];
	
	static
	{	try
		{	$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.TORNADO_1.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{}
	}
}
