/*
 * Builds two lookup tables, indexed by enum ordinal, that turn an EnemyType or a StageType into a
 * small case number starting at 1. Every constant not listed keeps the array default of 0. Each
 * store sits in its own try block, so a constant absent at run time raises NoSuchFieldError and
 * leaves only its own entry at 0.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.stage.StageType;

// Maps enum ordinals to switch case indices.
public abstract class EnemyAndStageSwitchMap {
	/**
	 * The array is sized from values().length, so every ordinal is a valid index: OCTOPUS reads 1,
	 * GOLEM_MINE reads 2 and any other enemy reads 0.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$actor$EnemyType = new int[EnemyType.values().length];
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType;

	static {
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$actor$EnemyType[EnemyType.OCTOPUS.ordinal()] = 1;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$actor$EnemyType[EnemyType.GOLEM_MINE.ordinal()] = 2;
		} catch (NoSuchFieldError e) { }
		// This blank final must be assigned exactly once, and before the stage stores below, which
		// would otherwise write into a null array.
		$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType = new int[StageType.values().length];
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.CHAPEL.ordinal()] = 1;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.HOMESTEAD.ordinal()] = 2;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.PIER.ordinal()] = 3;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.DORLENEX.ordinal()] = 4;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$stage$StageType[StageType.CLEARING.ordinal()] = 5;
		} catch (NoSuchFieldError e) { }
	}
}
