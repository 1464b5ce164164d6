/*
 * Builds one table, filled once at class initialization, that turns a tile type into a fixed case
 * number read as table[tile.ordinal()]. The array length comes from values() at load time, so
 * every constant loaded at run time has a slot. Listed tiles get numbers 1 to 34 in the order
 * written here, grouped as stone walls, doors, dirt floor, unwalkable dirt and dirt patches, while
 * unlisted tiles stay 0. Each assignment sits in its own try, so a constant missing from the
 * loaded enum raises NoSuchFieldError only for that entry and leaves it at 0 while the rest are
 * still set.
 */
package enummap;

import com.torrono.beyondcode.brinolin.dungeon.TileType;

/**
 * A utility class that maps {@link TileType} cases in switch statements to other values.
 */
public abstract class TileTypeSwitchMap {
	/** The array of integers mapped from tile type ordinals. */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType = new int[TileType.values().length];

	static {
		// Numbering starts at 1 so that 0, the array default, stays free to mark tile types not
		// listed in this block.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_TOP.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_TOP_2.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_BOTTOM.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_LEFT.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_RIGHT.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {}

		try {
			// The four stone wall corners take 6 to 9, right after the straight wall pieces at 1
			// to 5, with top corners before bottom corners and left before right.
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_CORNERTOP_LEFT.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_CORNERTOP_RIGHT.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_CORNERBOTTOM_LEFT.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_CORNERBOTTOM_RIGHT.ordinal()] = 9;
		} catch (NoSuchFieldError ignored) {}

		try {
			// Each door orientation gets its own number, 10 and 11, placed between the stone wall
			// group and the dirt floor at 12.
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DOOR_TO_ROOM_TOPBOTTOM.ordinal()] = 10;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DOOR_TO_ROOM_LEFTRIGHT.ordinal()] = 11;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTFLOOR.ordinal()] = 12;
		} catch (NoSuchFieldError ignored) {}

		// The unwalkable dirt group spans 13 to 21: first the center, then the four sides, then
		// the four corners, in the same top, bottom, left, right order as the stone walls.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_CENTER.ordinal()] = 13;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_TOP.ordinal()] = 14;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_BOTTOM.ordinal()] = 15;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_LEFT.ordinal()] = 16;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_RIGHT.ordinal()] = 17;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_CORNERTOP_LEFT.ordinal()] = 18;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_CORNERTOP_RIGHT.ordinal()] = 19;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT.ordinal()] = 20;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT.ordinal()] = 21;
		} catch (NoSuchFieldError ignored) {}

		try {
			// Dirt patch tiles start at 22 with the same center, sides and corners layout, but
			// here each corner has two variants.
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CENTER.ordinal()] = 22;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_TOP.ordinal()] = 23;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_BOTTOM.ordinal()] = 24;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_LEFT.ordinal()] = 25;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_RIGHT.ordinal()] = 26;
		} catch (NoSuchFieldError ignored) {}

		try {
			// The _1 and _2 variants of one corner take adjacent numbers, e.g. top left gets 27
			// and 28, so the patch corners fill 27 to 34 in pairs.
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERTOP_LEFT_1.ordinal()] = 27;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERTOP_LEFT_2.ordinal()] = 28;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERTOP_RIGHT_1.ordinal()] = 29;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERTOP_RIGHT_2.ordinal()] = 30;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1.ordinal()] = 31;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2.ordinal()] = 32;
		} catch (NoSuchFieldError ignored) {}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1.ordinal()] = 33;
		} catch (NoSuchFieldError ignored) {}

		try {
			// 34 is the highest number; a tile type added to the enum without an entry here still
			// gets a slot from values().length but reads back 0.
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2.ordinal()] = 34;
		} catch (NoSuchFieldError ignored) {}

	}
}
