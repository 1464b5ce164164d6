/*
 * Builds an int table indexed by ElementType ordinal that gives FIRE, WATER, AIR and EARTH the
 * values 1 to 4, filled once in a static initializer.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ElementType;

// Maps element types to the case numbers used when switching on them
public abstract class ElementTypeSwitchMap5 {

	/**
	 * Sized from values(), so elements not assigned below read 0.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType = new int[ElementType.values().length];

	static {
		// Each assignment is guarded separately, so a NoSuchFieldError for one constant leaves its
		// slot at 0 while the others still fill.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.FIRE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.WATER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.AIR.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.EARTH.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
	}
}
