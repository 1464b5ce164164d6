/*
 * Holds a lookup from TileType ordinal to case number, sized from TileType.values() so each
 * ordinal indexes inside it. Its static block numbers seventeen types: the dirt floor and dirt
 * patch tiles as 1 to 14 and the unwalkable dirt tiles as 15 to 17. It leaves the rest, including
 * STONEWALL_TOP, at 0.
 */
package app.dungeon.tiles;

import com.torrono.beyondcode.brinolin.dungeon.TileType;

/**
 * Switch map from TileType ordinals to case numbers.
 */
public abstract class UnwalkableDirtSwitchMap {
	// indexed by TileType ordinal; 0 for types without a case
	public static final int[] tileTypeIndexes = new int[TileType.values().length];
	
	static {
		// Wrapping each assignment in its own try means a constant absent from the TileType
		// present at run time costs only that entry, rather than failing initialization of the
		// whole class.
		try { tileTypeIndexes[TileType.DIRTFLOOR.ordinal()] = 1; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CENTER.ordinal()] = 2; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_TOP.ordinal()] = 3; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_BOTTOM.ordinal()] = 4; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_LEFT.ordinal()] = 5; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_RIGHT.ordinal()] = 6; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CORNERTOP_LEFT_1.ordinal()] = 7; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CORNERTOP_RIGHT_1.ordinal()] = 8; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1.ordinal()] = 9; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1.ordinal()] = 10; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CORNERTOP_LEFT_2.ordinal()] = 11; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CORNERTOP_RIGHT_2.ordinal()] = 12; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2.ordinal()] = 13; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2.ordinal()] = 14; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTUNWALKABLE_BOTTOM.ordinal()] = 15; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT.ordinal()] = 16; } catch (NoSuchFieldError e) {}
		// For example, DIRTUNWALKABLE_CORNERBOTTOM_RIGHT reads back as 17, the largest number in
		// this table.
		try { tileTypeIndexes[TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT.ordinal()] = 17; } catch (NoSuchFieldError e) {}
	}
}
