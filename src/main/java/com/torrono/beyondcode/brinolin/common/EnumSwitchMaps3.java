/*
 * Builds four lookup tables that turn an enum constant's ordinal into a small fixed case number,
 * for the actor status, inventory effect, element and damage enums. All filling happens once, in
 * the static initializer, when the class is first initialized. A caller indexes a table with
 * constant.ordinal() and gets a number from 1 to N for each listed constant, or 0 for any constant
 * the initializer does not list. Each assignment sits in its own try block, so a constant that
 * cannot be resolved at run time skips only its own slot.
 */
package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.inventory.InventoryEffect;

/**
 * Abstract, with only static members; its use lies entirely in the four arrays below.
 */
public abstract class EnumSwitchMaps3 {
	/**
	 * Sized from values().length at initialization, so every ordinal of the enum loaded at run
	 * time is a valid index, including constants not listed below; those slots keep Java's default
	 * 0. Holds 1..23 for the affinity, resist and weak constants.
	 */
	public static final int[] actorStatusTypeOrdinals = new int[ActorStatusManager.ActorStatusType.values().length];
	/**
	 * Uses the same 1..23 numbering as actorStatusTypeOrdinals, so each FIXED effect gets the
	 * number of the status it is named after; for example, RESIST_FIRE_FIXED and RESIST_FIRE both
	 * map to 9.
	 */
	public static final int[] inventoryEffectOrdinals = new int[InventoryEffect.values().length];
	/**
	 * Holds 1..8 for NEUTRAL, FIRE, WATER, EARTH, AIR, DARK, LIGHT and NOVA, in that order; 0
	 * means the constant is not listed.
	 */
	public static final int[] elementTypeOrdinals = new int[ElementType.values().length];
	/**
	 * Holds 1..10: eight element-like constants take 1..8, and the two ABS_ constants take 9 and
	 * 10.
	 */
	public static final int[] damageTypeOrdinals = new int[DamageType.values().length];

	/**
	 * Declared public, but the class is abstract, so it cannot be instantiated directly.
	 */
	public EnumSwitchMaps3() {
	}

	static {
		// NoSuchFieldError arises when the enum loaded at run time lacks the named constant.
		// Catching it leaves that slot at 0 and lets the remaining assignments run, rather than
		// failing class initialization. The same pattern repeats for every entry below.
		try {
			// Affinity statuses take 1..7 in the order fire, water, earth, wind, holy, dark, nova;
			// this table has no physical affinity.
			actorStatusTypeOrdinals[ActorStatusType.AFFINITY_FIRE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.AFFINITY_WATER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.AFFINITY_EARTH.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.AFFINITY_WIND.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.AFFINITY_HOLY.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.AFFINITY_DARK.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.AFFINITY_NOVA.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			// Resist statuses start at 8 with physical, so with seven elements after it,
			// RESIST_NOVA ends at 15.
			actorStatusTypeOrdinals[ActorStatusType.RESIST_PHYSICAL.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.RESIST_FIRE.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.RESIST_WATER.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.RESIST_EARTH.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.RESIST_WIND.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.RESIST_HOLY.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.RESIST_DARK.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.RESIST_NOVA.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			// Weak statuses take 16..23, physical first and then the same element order.
			actorStatusTypeOrdinals[ActorStatusType.WEAK_PHYSICAL.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.WEAK_FIRE.ordinal()] = 17;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.WEAK_WATER.ordinal()] = 18;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.WEAK_EARTH.ordinal()] = 19;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.WEAK_WIND.ordinal()] = 20;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.WEAK_HOLY.ordinal()] = 21;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.WEAK_DARK.ordinal()] = 22;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			actorStatusTypeOrdinals[ActorStatusType.WEAK_NOVA.ordinal()] = 23;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			// Numbering restarts at 1 because each table is independent; a number only has meaning
			// within its own table.
			inventoryEffectOrdinals[InventoryEffect.AFFINITY_FIRE_FIXED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.AFFINITY_WATER_FIXED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.AFFINITY_EARTH_FIXED.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.AFFINITY_WIND_FIXED.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.AFFINITY_HOLY_FIXED.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.AFFINITY_DARK_FIXED.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.AFFINITY_NOVA_FIXED.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.RESIST_PHYSICAL_FIXED.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.RESIST_FIRE_FIXED.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.RESIST_WATER_FIXED.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.RESIST_EARTH_FIXED.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.RESIST_WIND_FIXED.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.RESIST_HOLY_FIXED.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.RESIST_DARK_FIXED.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.RESIST_NOVA_FIXED.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.WEAK_PHYSICAL_FIXED.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.WEAK_FIRE_FIXED.ordinal()] = 17;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.WEAK_WATER_FIXED.ordinal()] = 18;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.WEAK_EARTH_FIXED.ordinal()] = 19;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.WEAK_WIND_FIXED.ordinal()] = 20;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.WEAK_HOLY_FIXED.ordinal()] = 21;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.WEAK_DARK_FIXED.ordinal()] = 22;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			inventoryEffectOrdinals[InventoryEffect.WEAK_NOVA_FIXED.ordinal()] = 23;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			elementTypeOrdinals[ElementType.NEUTRAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			elementTypeOrdinals[ElementType.FIRE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			elementTypeOrdinals[ElementType.WATER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			elementTypeOrdinals[ElementType.EARTH.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			elementTypeOrdinals[ElementType.AIR.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			elementTypeOrdinals[ElementType.DARK.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			elementTypeOrdinals[ElementType.LIGHT.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			elementTypeOrdinals[ElementType.NOVA.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			// NORMAL, FIRE, WATER, EARTH, WIND, DARK, HOLY and NOVA take 1..8, the same numbers
			// elementTypeOrdinals gives NEUTRAL, FIRE, WATER, EARTH, AIR, DARK, LIGHT and NOVA.
			damageTypeOrdinals[DamageType.NORMAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			damageTypeOrdinals[DamageType.FIRE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			damageTypeOrdinals[DamageType.WATER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			damageTypeOrdinals[DamageType.EARTH.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}

		try {
			damageTypeOrdinals[DamageType.WIND.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			damageTypeOrdinals[DamageType.DARK.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			damageTypeOrdinals[DamageType.HOLY.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			damageTypeOrdinals[DamageType.NOVA.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			// ABS_MAGIC and ABS_PHYSICAL take 9 and 10, numbers with no counterpart in
			// elementTypeOrdinals, whose highest value is 8.
			damageTypeOrdinals[DamageType.ABS_MAGIC.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			damageTypeOrdinals[DamageType.ABS_PHYSICAL.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
			;
		}

	}
}
