/*
 * Builds a table that maps each Direction ordinal to a case number (DOWN 1, UP 2, LEFT 3, RIGHT
 * 4). The table is filled once, when the class initializes, and any ordinal without an entry reads
 * 0.
 */
package app.dispatch2;

import com.torrono.beyondcode.brinolin.common.Direction;

public abstract class DirectionSwitchMapAlt
{
	// ordinal lookup table for switches over Direction
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

	static
	{
		try
		{
			// Each constant is set inside its own try, so a constant missing at run time leaves
			// only its own entry at 0.
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 2;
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
