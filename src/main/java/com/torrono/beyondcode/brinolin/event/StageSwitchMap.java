/*
 * Table indexed by StageType ordinal that gives MARKET 1, LEFT_ROAD 2, HIGHLAND_TOWN 3 and
 * HIGHLAND_CLEARING 4, while all other stages read 0. HIGHLAND_TOWN is 3 here but 2 in
 * HighlandStageSwitchMap, and HIGHLAND_CLEARING is 4 here but 1 there, so the two tables' numbers
 * are not interchangeable.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.stage.StageType;

// Maps enum ordinals to switch case indices.
public abstract class StageSwitchMap {
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType = new int[StageType.values().length];

	static {
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.MARKET.ordinal()] = 1;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.LEFT_ROAD.ordinal()] = 2;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.HIGHLAND_TOWN.ordinal()] = 3;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.HIGHLAND_CLEARING.ordinal()] = 4;
		} catch (NoSuchFieldError e) { }
	}
}
