/*
 * Builds a lookup from ElementType ordinal to a case number: FIRE 1, WATER 2, AIR 3, EARTH 4, and
 * every other constant 0. Each entry is set in its own try, so if the enum at run time lacks one
 * of these constants, only that slot stays 0.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ElementType;

public abstract class ElementTypeOrdinals2 {
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType = new int[ElementType.values().length];
	
	static {
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.FIRE.ordinal()] = 1;
		}
		catch (NoSuchFieldError noSuchFieldError) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.WATER.ordinal()] = 2;
		}
		catch (NoSuchFieldError noSuchFieldError) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.AIR.ordinal()] = 3;
		}
		catch (NoSuchFieldError noSuchFieldError) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.EARTH.ordinal()] = 4;
		}
		catch (NoSuchFieldError noSuchFieldError) {}
	}
}
