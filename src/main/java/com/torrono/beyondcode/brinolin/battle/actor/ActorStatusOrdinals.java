/*
 * Builds a lookup table that turns each ActorStatusManager.ActorStatusType constant into a small
 * integer from 1 to 49, numbered in the order the constants are listed here. The table is filled
 * once, in the static initializer, when the class is first initialized. It is then read by
 * indexing with a constant's ordinal. A constant that is not listed, or a listed one that is
 * absent at runtime, leaves its slot at 0, so 0 means the constant has no assigned number. The
 * class has only static members and is never instantiated here.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActorStatusManager;

/**
 * Being abstract stops direct instantiation; the class exists only to hold the static table.
 */
public abstract class ActorStatusOrdinals {

	/**
	 * Sized to the full constant count, so every ordinal is a valid index and no lookup can go out
	 * of bounds. Java zero-fills a new int array, which is what gives unlisted constants the value
	 * 0.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType = new int[ActorStatusManager.ActorStatusType.values().length];

	static {
		// Each assignment sits in its own try. A NoSuchFieldError, raised when the enum loaded at
		// runtime lacks that constant, then skips just that one entry, while the rest of the table
		// still fills and class initialization does not fail.
		try {
			// Worked example: if ATK_UP_RESET has ordinal 0, slot 0 becomes 1. The number written
			// comes from the listing order here, not from the ordinal, so reordering the enum
			// moves the slot but keeps the number.
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_UP_RESET.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			// The reset entries take 1 to 7: single-stat resets at 1 to 4, then the paired resets
			// at 5 and 6 and the four-stat reset at 7.
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_UP_RESET.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_UP_RESET.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_UP_RESET.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_DEF_UP_RESET.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_MDF_UP_RESET.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			// Numbering runs on into the next group without gaps, so each number from 1 to 49 is
			// used exactly once.
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_DEF_MTK_MDF_UP_RESET.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			// Entries 8 to 23 are the stacking percent changes. Each stat appears as an up then a
			// down pair, so an up entry always has an even number and its down partner the next
			// odd one.
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_STACK.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_DOWN_PERCENT_STACK.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_STACK.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_DOWN_PERCENT_STACK.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_STACK.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_DOWN_PERCENT_STACK.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_UP_PERCENT_STACK.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_DOWN_PERCENT_STACK.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			// SPD and LUK (16 to 19) have no combined counterpart, unlike ATK with MTK and DEF
			// with MDF, which appear again as pairs at 20 to 23.
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_UP_PERCENT_STACK.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_DOWN_PERCENT_STACK.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_UP_PERCENT_STACK.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_DOWN_PERCENT_STACK.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_MTK_UP_PERCENT_STACK.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_MTK_DOWN_PERCENT_STACK.ordinal()] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_MDF_UP_PERCENT_STACK.ordinal()] = 22;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_MDF_DOWN_PERCENT_STACK.ordinal()] = 23;
		} catch (NoSuchFieldError e) {}
		try {
			// Entries 24 to 39 repeat the same sixteen stat pairs for the inventory variants, in
			// the same order. Each inventory number is therefore its stack counterpart plus 16;
			// for example, ATK_UP_PERCENT_STACK is 8 and ATK_UP_PERCENT_INVENTORY is 24.
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_INVENTORY.ordinal()] = 24;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_DOWN_PERCENT_INVENTORY.ordinal()] = 25;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_INVENTORY.ordinal()] = 26;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_DOWN_PERCENT_INVENTORY.ordinal()] = 27;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_INVENTORY.ordinal()] = 28;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MTK_DOWN_PERCENT_INVENTORY.ordinal()] = 29;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_UP_PERCENT_INVENTORY.ordinal()] = 30;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.MDF_DOWN_PERCENT_INVENTORY.ordinal()] = 31;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_UP_PERCENT_INVENTORY.ordinal()] = 32;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SPD_DOWN_PERCENT_INVENTORY.ordinal()] = 33;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_UP_PERCENT_INVENTORY.ordinal()] = 34;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.LUK_DOWN_PERCENT_INVENTORY.ordinal()] = 35;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_MTK_UP_PERCENT_INVENTORY.ordinal()] = 36;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.ATK_MTK_DOWN_PERCENT_INVENTORY.ordinal()] = 37;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_MDF_UP_PERCENT_INVENTORY.ordinal()] = 38;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.DEF_MDF_DOWN_PERCENT_INVENTORY.ordinal()] = 39;
		} catch (NoSuchFieldError e) {}
		try {
			// Entries 40 to 49 cover the ten inflicted conditions. They have no up or down pairing
			// and are numbered simply in listing order.
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BURN_INFLICT.ordinal()] = 40;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.POISON_INFLICT.ordinal()] = 41;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PLAGUE_INFLICT.ordinal()] = 42;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.FROST_INFLICT.ordinal()] = 43;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.NUMB_INFLICT.ordinal()] = 44;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BLEED_INFLICT.ordinal()] = 45;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PRONE_INFLICT.ordinal()] = 46;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.CONFUSED_INFLICT.ordinal()] = 47;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BERSERK_INFLICT.ordinal()] = 48;
		} catch (NoSuchFieldError e) {}
		try {
			// Any enum constant not listed above keeps 0 in its slot. Extending the numbering
			// means adding another guarded assignment with 50.
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.FORCED_ESCAPE_INFLICT.ordinal()] = 49;
		} catch (NoSuchFieldError e) {}
	}
}
