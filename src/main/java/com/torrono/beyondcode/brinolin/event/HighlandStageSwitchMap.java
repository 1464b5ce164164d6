/*
 * Table indexed by StageType ordinal: HIGHLAND_CLEARING reads 1, HIGHLAND_TOWN reads 2 and every
 * other stage reads 0. A NoSuchFieldError for a missing constant is caught, so only that entry
 * stays 0.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.stage.StageType;

// Maps enum ordinals to switch case indices.
public abstract class HighlandStageSwitchMap {
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType = new int[StageType.values().length];

	static {
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.HIGHLAND_CLEARING.ordinal()] = 1;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.HIGHLAND_TOWN.ordinal()] = 2;
		} catch (NoSuchFieldError e) { }
	}
}
