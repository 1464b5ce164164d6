/*
 * A lookup table, built once when the class initializes, turns each listed TileType's ordinal into
 * a dense case number from 1 to 37, in the order the stores run. Because lookups go through the
 * ordinal at run time, the case numbers stay fixed even if TileType's constants are reordered or
 * new ones are added. Constants not listed keep 0 and fall to the switch's default branch.
 */
package com.torrono.beyondcode.brinolin.dungeon;

// Maps TileType ordinals to the case indices used by switches over TileType.
public abstract class TileTypeSwitchMap2 {
	/**
	 * Sized from TileType.values(), so every ordinal is a valid index and no lookup can go out of
	 * bounds.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType = new int[TileType.values().length];
	
	static {
		// Each store has its own try, so a constant absent from TileType at run time leaves its
		// slot 0 rather than aborting the whole table; the empty catch is what lets the later
		// stores still run.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTFLOOR.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			;
		}

		// Cases 2 to 6 are the dirt patch centre and its four edges.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CENTER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_TOP.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_BOTTOM.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_LEFT.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_RIGHT.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
			;
		}

		// Cases 7 to 10 are the first set of dirt patch corners and 11 to 14 the second, both in
		// top-left, top-right, bottom-left, bottom-right order.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERTOP_LEFT_1.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERTOP_RIGHT_1.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERTOP_LEFT_2.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERTOP_RIGHT_2.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
			;
		}

		// Cases 15 and 16 are the two door orientations.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DOOR_TO_ROOM_TOPBOTTOM.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DOOR_TO_ROOM_LEFTRIGHT.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
			;
		}

		// Cases 17 to 25 repeat the patch layout for unwalkable dirt: centre, four edges, then a
		// single set of four corners.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_CENTER.ordinal()] = 17;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_TOP.ordinal()] = 18;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_BOTTOM.ordinal()] = 19;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_LEFT.ordinal()] = 20;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_RIGHT.ordinal()] = 21;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_CORNERTOP_LEFT.ordinal()] = 22;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_CORNERTOP_RIGHT.ordinal()] = 23;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT.ordinal()] = 24;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT.ordinal()] = 25;
		} catch (NoSuchFieldError e) {
			;
		}

		// Case numbers follow the order of these stores, not the names: STONEWALL_TOP_2 gets 26,
		// ahead of STONEWALL_TOP at 27.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_TOP_2.ordinal()] = 26;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_TOP.ordinal()] = 27;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_BOTTOM.ordinal()] = 28;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_LEFT.ordinal()] = 29;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_RIGHT.ordinal()] = 30;
		} catch (NoSuchFieldError e) {
			;
		}

		// Cases 31 to 33 are the three prop shapes, placed between the stone wall edges and the
		// stone wall corners.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.PROP_WIDE.ordinal()] = 31;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.PROP_TALL.ordinal()] = 32;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.PROP_LARGE.ordinal()] = 33;
		} catch (NoSuchFieldError e) {
			;
		}

		// Cases 34 to 37 are the stone wall corners, bottoms before tops, unlike the dirt corner
		// sets, which list tops first.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_CORNERBOTTOM_LEFT.ordinal()] = 34;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_CORNERBOTTOM_RIGHT.ordinal()] = 35;
		} catch (NoSuchFieldError e) {
			;
		}

		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_CORNERTOP_LEFT.ordinal()] = 36;
		} catch (NoSuchFieldError e) {
			;
		}

		// 37 is the highest case number; any TileType with no store here reads 0 and takes the
		// default branch.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_CORNERTOP_RIGHT.ordinal()] = 37;
		} catch (NoSuchFieldError e) {
			;
		}

	}
}
