/*
 * Maps each ElementType constant, by ordinal, to 1 to 4 for FIRE, WATER, AIR and EARTH in that
 * order, leaving 0 for the rest. EARTH gets 4 here but 3 in the damage table, so the two tables'
 * numbers do not line up.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ElementType;

public abstract class ElementTypeOrdinals {

	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType = new int[ElementType.values().length];

	static {
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.FIRE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.WATER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.AIR.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ElementType[ElementType.EARTH.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
