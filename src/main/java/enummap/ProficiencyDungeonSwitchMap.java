/*
 * Builds two lookup tables, filled once when the class is first initialized, that turn a
 * proficiency level or a dungeon type into a fixed case number read as table[constant.ordinal()].
 * Each table is sized from values() at load time, so every constant loaded at run time has a slot.
 * Listed constants get numbers counting up from 1 in the order written here, not in their
 * declaration order, and all others stay 0.
 */
package enummap;

import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination;

/**
 * Internal class used to bridge between the {@link InventoryCombination.ProficiencyLevel} and {@link DungeonType}
 * enums and internal switch statements.
 */
public abstract class ProficiencyDungeonSwitchMap {
	/** The array of integers mapped from proficiency level ordinals. */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel = new int[InventoryCombination.ProficiencyLevel.values().length];
	/** The array of integers mapped from dungeon type ordinals. */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$mapping$DungeonType;

	static {
		// A constant missing from the loaded enum throws NoSuchFieldError when read; catching it
		// per entry leaves only that slot at 0, and the later entries still run.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[InventoryCombination.ProficiencyLevel.SILVER.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[InventoryCombination.ProficiencyLevel.GOLD.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}

		try {
			// For example, DIAMOND reads back 3 wherever it sits in its enum, and a level not
			// listed here reads back 0.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCombination$ProficiencyLevel[InventoryCombination.ProficiencyLevel.DIAMOND.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {}

		// This blank final must be created exactly once and before the writes below; placed after
		// them, each write would throw NullPointerException, which the NoSuchFieldError handlers
		// do not catch.
		$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$mapping$DungeonType = new int[DungeonType.values().length];

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$mapping$DungeonType[DungeonType.DREAM_LAND.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$mapping$DungeonType[DungeonType.LIBRARY.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$mapping$DungeonType[DungeonType.TOWER.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$mapping$DungeonType[DungeonType.PIER.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$mapping$DungeonType[DungeonType.DESERT.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$mapping$DungeonType[DungeonType.BEACH.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$mapping$DungeonType[DungeonType.CAVE.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$mapping$DungeonType[DungeonType.HIGHLAND.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$mapping$DungeonType[DungeonType.FOREST.ordinal()] = 9;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$mapping$DungeonType[DungeonType.GRAVE.ordinal()] = 10;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$mapping$DungeonType[DungeonType.SEWER.ordinal()] = 11;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$mapping$DungeonType[DungeonType.TEMPLE.ordinal()] = 12;
		} catch (NoSuchFieldError ignored) {}

		try {
			// MINE ends the dungeon range at 13, so valid dungeon numbers run from 1 to 13.
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$mapping$DungeonType[DungeonType.MINE.ordinal()] = 13;
		} catch (NoSuchFieldError ignored) {}
	}
}
