/*
 * Lookup table from a Direction's ordinal to a small case number: DOWN gives 1, LEFT 2 and RIGHT
 * 3, and any other direction stays 0. Each entry is filled in its own try block, so a constant
 * missing at runtime leaves only its own entry at 0.
 */
package app.evlerel;

import com.torrono.beyondcode.brinolin.common.Direction;

// Maps Direction ordinals to switch case numbers.
public abstract class DirectionSwitchMap {
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];

	static {
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
