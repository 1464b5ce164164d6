/*
 * Maps each ElementType ordinal to a small case number (FIRE 1, WATER 2, AIR 3, EARTH 4) so a
 * switch can branch on it. Slots never assigned stay 0, and each assignment catches
 * NoSuchFieldError so a missing constant leaves its slot at 0 instead of failing class
 * initialisation.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ElementType;

public abstract class ElementTypeSwitchMap4 {

	/**
	 * Sized by values().length, so every ordinal has a slot.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType = new int[ElementType.values().length];

	static {
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.FIRE.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.WATER.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.AIR.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.EARTH.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
	}

}
