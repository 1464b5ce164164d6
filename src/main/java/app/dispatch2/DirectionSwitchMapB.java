/*
 * Maps each Direction ordinal to a case number (DOWN 1, UP 2, LEFT 3, RIGHT 4), so a lookup with
 * any other constant's ordinal gives Java's default 0.
 */
package app.dispatch2;

import com.torrono.beyondcode.brinolin.common.Direction;

public abstract class DirectionSwitchMapB {
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

	static {
		// Each store has its own try, so a NoSuchFieldError for one missing constant leaves only
		// that slot at 0.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
