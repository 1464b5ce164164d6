/*
 * Builds one static table indexed by ElementType ordinal. FIRE maps to 1, WATER 2, EARTH 3, AIR 4,
 * LIGHT 5 and DARK 6, and any other constant keeps 0. Each entry is set inside its own try, so a
 * NoSuchFieldError for a missing constant skips only that entry.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ElementType;

// Ordinal lookup table for switches over element types.
public abstract class ElementTypeSwitchMap2 {
	/**
	 * The length follows values().length, so every ordinal of the loaded enum is a valid index.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType = new int[ElementType.values().length];

	static {
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.FIRE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.WATER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.EARTH.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.AIR.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.LIGHT.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.DARK.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
	}
}
