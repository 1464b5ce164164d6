package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

/**
 * Switch map for teardrops. The single teardrop gets case 1 and the first multiple pattern gets
 * case 2.
 */
public abstract class TeardropEffectMap
{	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];
	
	static
	{	try
		{	$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.TEARDROP_SINGLE.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{}
		try
		{	$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.TEARDROP_MULTIPLE_1.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{}
	}
}
