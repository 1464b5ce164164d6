/*
 * Builds two lookup arrays, both filled once while the class initializes: one maps each
 * StorePointType ordinal to a case number from 1 to 54, the other maps each Direction ordinal to a
 * number from 1 to 4. A caller indexes an array with a constant's ordinal and gets that constant's
 * number, or 0 for a constant no statement here assigns. The StorePointType array is created at
 * its declaration and filled first; the Direction array is created and filled only after that.
 * Nothing in this class reads either array.
 */
package app.dispatch2;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.StorePointType;

public abstract class StorePointDirectionMap {
	/**
	 * Sized by StorePointType.values().length, so every ordinal of that enum is a valid index and
	 * starts at 0 until the static block writes it.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType = new int[StorePointType.values().length];
	/**
	 * Declared without an initializer, so Java requires the static block to assign it exactly
	 * once, which happens after all StorePointType entries are written.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction;

	static {
		// Every store sits in its own try, so a NoSuchFieldError for one missing constant leaves
		// just that slot at 0 and the rest still fill in. Codes follow the order of these
		// statements, not the enum's ordinals: ISLE_POS_3 gets 1 whatever its ordinal is.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ISLE_POS_3.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ISLE_POS_4.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ISLE_POS_5.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			// The paired FRONT_STAND constants from 12_19 to 15_22, then FRONT_STAND_16 and
			// FRONT_STAND_17_RECEPTIONIST, take codes 4 to 9 in sequence, one code per constant.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.FRONT_STAND_12_19.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.FRONT_STAND_13_20.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.FRONT_STAND_14_21.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.FRONT_STAND_15_22.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.FRONT_STAND_16.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.FRONT_STAND_17_RECEPTIONIST.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			// ON_STAND_12 through ON_STAND_22 take 10 through 20 in order, so in this range the
			// code is the stand number minus 2: ON_STAND_15 gives 13.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_12.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_13.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_14.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_15.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_16.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_17.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_18.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_19.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_20.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_21.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_22.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			// ON_RECEPTIONIST takes 21 and BROWSING_1 to BROWSING_3 take 22 to 24.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_RECEPTIONIST.ordinal()] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.BROWSING_1.ordinal()] = 22;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.BROWSING_2.ordinal()] = 23;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.BROWSING_3.ordinal()] = 24;
		} catch (NoSuchFieldError e) {}
		try {
			// ON_STAND_0 to ON_STAND_11 are not numbered in stand order: 0 gives 25, 1 gives 26, 6
			// gives 27, 2 gives 28, 7 gives 29, 3 gives 30, 8 gives 31, 4 gives 32, 9 gives 33, 5
			// gives 34, 10 gives 35 and 11 gives 36, so no formula from the stand number holds
			// here.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_0.ordinal()] = 25;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_1.ordinal()] = 26;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_6.ordinal()] = 27;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_2.ordinal()] = 28;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_7.ordinal()] = 29;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_3.ordinal()] = 30;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_8.ordinal()] = 31;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_4.ordinal()] = 32;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_9.ordinal()] = 33;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_5.ordinal()] = 34;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_10.ordinal()] = 35;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ON_STAND_11.ordinal()] = 36;
		} catch (NoSuchFieldError e) {}
		try {
			// COMING_LEFT, COMING_RIGHT, FRONT_BROWSING_1 to FRONT_BROWSING_3 and FRONT_DOOR take
			// 37 to 42 in that order.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.COMING_LEFT.ordinal()] = 37;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.COMING_RIGHT.ordinal()] = 38;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.FRONT_BROWSING_1.ordinal()] = 39;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.FRONT_BROWSING_2.ordinal()] = 40;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.FRONT_BROWSING_3.ordinal()] = 41;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.FRONT_DOOR.ordinal()] = 42;
		} catch (NoSuchFieldError e) {}
		try {
			// ISLE_POS codes are spread over three ranges: 3 to 5 got 1 to 3, then 1, 2, 8 and 9
			// take 43 to 46, and 6 and 7 take 53 and 54.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ISLE_POS_1.ordinal()] = 43;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ISLE_POS_2.ordinal()] = 44;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ISLE_POS_8.ordinal()] = 45;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ISLE_POS_9.ordinal()] = 46;
		} catch (NoSuchFieldError e) {}
		try {
			// FRONT_STAND_1_6 through FRONT_STAND_5_10 and FRONT_STAND_11 take 47 to 52 in
			// sequence.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.FRONT_STAND_1_6.ordinal()] = 47;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.FRONT_STAND_2_7.ordinal()] = 48;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.FRONT_STAND_3_8.ordinal()] = 49;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.FRONT_STAND_4_9.ordinal()] = 50;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.FRONT_STAND_5_10.ordinal()] = 51;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.FRONT_STAND_11.ordinal()] = 52;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ISLE_POS_6.ordinal()] = 53;
		} catch (NoSuchFieldError e) {}
		try {
			// ISLE_POS_7 gets 54, the highest code; each value from 1 to 54 is used by exactly one
			// constant.
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StorePointType[StorePointType.ISLE_POS_7.ordinal()] = 54;
		} catch (NoSuchFieldError e) {}
		// Sized by Direction.values().length, so each Direction ordinal has a slot that stays 0
		// unless written below.
		$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];
		try {
			// Here UP is 1 and DOWN is 2, the reverse of the DirectionSwitchMap arrays where DOWN
			// is 1 and UP is 2; LEFT 3 and RIGHT 4 agree, so only the first two codes differ and a
			// code from this array must not be read with the other arrays' meaning.
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
