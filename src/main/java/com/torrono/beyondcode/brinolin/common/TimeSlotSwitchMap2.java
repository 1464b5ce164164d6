/*
 * Gives the TimeSlot ordinals DAWN, DAYTIME, DUSK and NIGHT the case numbers 1 to 4; any other
 * constant stays 0.
 */
package com.torrono.beyondcode.brinolin.common;

// Ordinal lookup table for switches over TimeSlot.
public abstract class TimeSlotSwitchMap2
{
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot = new int[TimeSlot.values().length];

	static
	{
		// Each slot is set in its own try, so a constant missing at runtime leaves only its own
		// slot at 0.
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.DAWN.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.DAYTIME.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.DUSK.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.NIGHT.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) {}
	}
}
