/*
 * Maps ElementType ordinals to small case numbers so that int switches can dispatch on them: FIRE
 * is 1, WATER 2, AIR 3 and EARTH 4, and any other element keeps the array default of 0. Each
 * assignment is guarded so that a constant absent from the enum at runtime leaves its slot at 0
 * instead of failing class initialization.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ElementType;

public abstract class ElementTypeSwitchMap3 
{	
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType = new int[ElementType.values().length];
	
	static {
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.FIRE.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.WATER.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.AIR.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.EARTH.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) { }
	}
}
