/*
 * Holds one int per Direction constant, indexed by its ordinal, and sets UP, DOWN, LEFT and RIGHT
 * to 1 through 4; the slot of any other constant stays at Java's default 0.
 */
package app.stage;

import com.torrono.beyondcode.brinolin.common.Direction;

/**
 * Ordinal lookup table for switches over Direction.
 */
public abstract class DirectionSwitchMap
{
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

	/**
	 * Each assignment has its own try, so a constant missing from the loaded Direction leaves only
	 * its own slot at 0.
	 */
	static
	{
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
