/*
 * Maps Direction ordinals to case numbers DOWN 1, LEFT 2 and UP 3, filled once at class
 * initialization. RIGHT gets no entry, so it reads 0 like any other unset ordinal.
 */
package app.dispatch2;

import com.torrono.beyondcode.brinolin.common.Direction;

public abstract class DirectionSwitchMapThree
{
	// ordinal lookup table for switches over Direction
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

	static
	{
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
