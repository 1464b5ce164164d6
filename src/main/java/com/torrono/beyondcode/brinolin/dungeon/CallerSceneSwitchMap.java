/*
 * Two int tables, filled once in the static initializer and each indexed by an enum constant's
 * ordinal, hold the case number a switch uses for that constant. Slots never set stay 0, which
 * matches no case, so the switch takes its default branch; for example any SceneType other than
 * INVENTORY, BATTLE or TUTORIAL reads 0.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

// Maps SceneType and InventoryCallerType ordinals to the case indices used by switches over them.
public abstract class CallerSceneSwitchMap {
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType = new int[SceneType.values().length];
	/**
	 * Left unassigned here and set in the static block after the SceneType entries, exactly once,
	 * as a final static field requires.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType;
	
	static {
		// Each store has its own try, so a constant absent at run time leaves its slot 0 instead
		// of failing class initialization.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.INVENTORY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.BATTLE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.TUTORIAL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
			;
		}

		$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType = new int[InventoryCallerType.values().length];

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.DUNGEON_OPENINVENTORY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.DUNGEON_SKILLUP.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.DUNGEON_MAPSELECT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
			;
		}

	}
}
