/*
 * Holds two static int tables, one for status types and one for damage types, that turn enum
 * ordinals into small case numbers. A switch can index a table by a constant's ordinal() and
 * branch on the stored number. Because of this, changing the enum's declaration order does not
 * change which branch runs. Both tables are filled once, while the class initializes.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;

// Ordinal lookup tables for switches over status and damage types.
public abstract class ActorStatusSwitchMaps {
	/**
	 * The table is sized from values().length, so every status constant has a slot. BURN_INFLICT's
	 * slot holds 1 and PRONE_INFLICT's holds 9. Constants not listed below keep the default 0,
	 * which matches no numbered case.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType = new int[ActorStatusManager.ActorStatusType.values().length];
	/**
	 * This field is blank-final and assigned in the static block. Field initializers and static
	 * blocks run in text order, so the status table above is already built when this one is
	 * created.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType;

	static {
		// Each assignment has its own try. If the enum loaded at run time lacks a constant, the
		// NoSuchFieldError skips only that entry, and the rest of the table is still filled.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BURN_INFLICT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.POISON_INFLICT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PLAGUE_INFLICT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.FROST_INFLICT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.BLEED_INFLICT.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.CONFUSED_INFLICT.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.SEED_INFLICT.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PARALYZE_INFLICT.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$common$ActorStatusManager$ActorStatusType[ActorStatusManager.ActorStatusType.PRONE_INFLICT.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		// Filled the same way: NORMAL maps to 1 and so on through NOVA, which maps to 8. Any other
		// DamageType stays 0.
		$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType = new int[DamageType.values().length];
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NORMAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.FIRE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.WATER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.EARTH.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.WIND.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.HOLY.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.DARK.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NOVA.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
	}
}
