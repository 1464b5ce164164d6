/*
 * Maps each TimeSlot ordinal to a case number, 1 for DAWN up to 4 for NIGHT, filled once when the
 * class loads.
 */
package app.event;

import com.torrono.beyondcode.brinolin.common.TimeSlot;

public abstract class TimeSlotSwitchMap
{
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot = new int[TimeSlot.values().length];

	static
	{
		// Separate try blocks let a constant missing at run time be skipped through its
		// NoSuchFieldError, leaving that slot 0 while the others still fill.
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.DAWN.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.DAYTIME.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.DUSK.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot[TimeSlot.NIGHT.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
