/*
 * Gives four GameMarkerType constants (XP, GOLD, TIME_UP, TIME_DOWN) case numbers 1–4, by ordinal,
 * for switches over those markers. Every other ordinal stays 0. The numbering is separate from
 * GameMarkerOrdinalMap's.
 */
package com.torrono.beyondcode.brinolin.mixgame;

public abstract class TimerMarkerOrdinalMap
{
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType = new int[GameMarkerType.values().length];

	static
	{
		// Each entry has its own try so that a constant missing at run time (NoSuchFieldError)
		// leaves only its slot at 0; for example, XP's slot holds 1 here but 7 in
		// GameMarkerOrdinalMap.
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.XP.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{}

		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.GOLD.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{}

		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.TIME_UP.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{}

		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.TIME_DOWN.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{}
	}
}
