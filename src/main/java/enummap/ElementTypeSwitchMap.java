package enummap;

import com.torrono.beyondcode.brinolin.common.ElementType;

/**
 * A utility class that maps element types to other values.
 */
public abstract class ElementTypeSwitchMap {

	/**
	 * The table of integer values mapped from the element type ordinals.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType = new int[ElementType.values().length];

	/**
	 * The static initializer defining the integer values of the table
	 */
	static {
		// A failed lookup leaves this slot at 0, so the switch takes its default branch. Labels 1
		// to 4 follow the order of the entries here, not the enum's ordinals.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.FIRE.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.WATER.ordinal()] = 2;
		} catch (NoSuchFieldError ignored1) {
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.AIR.ordinal()] = 3;
		} catch (NoSuchFieldError ignored2) {
		}

		// Each lookup has its own try block, so one missing constant does not stop the others
		// being set.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.EARTH.ordinal()] = 4;
		} catch (NoSuchFieldError ignored3) {
		}
	}
}
