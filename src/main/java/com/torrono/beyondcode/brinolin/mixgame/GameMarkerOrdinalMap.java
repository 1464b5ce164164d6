/*
 * Gives each GameMarkerType constant, by its ordinal, a small case number from 1 to 10, so that a
 * switch over marker types can branch on plain ints. The table is filled once, when the class is
 * first loaded. Any ordinal not assigned below keeps the default 0, which matches no case.
 */
package com.torrono.beyondcode.brinolin.mixgame;

public abstract class GameMarkerOrdinalMap
{
	/**
	 * The array has one slot per GameMarkerType constant. The index is the constant's ordinal and
	 * the value is its case number, with 0 meaning no case; for example, GEM_GREEN's slot holds 2.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType = new int[GameMarkerType.values().length];

	static {
		// Each assignment has its own try so that a constant missing from the enum at run time
		// (NoSuchFieldError) leaves only its own slot at 0 while the rest still fill.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.GEM_RED.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.GEM_GREEN.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.GEM_TURQUISE.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.GEM_LIME.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.GEM_PURPLE.ordinal()] = 5;
		}
		catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.GOLD.ordinal()] = 6;
		}
		catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.XP.ordinal()] = 7;
		}
		catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.TIME_UP.ordinal()] = 8;
		}
		catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.TIME_DOWN.ordinal()] = 9;
		}
		catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.BLANK.ordinal()] = 10;
		}
		catch (NoSuchFieldError e) {}
	}
}
