/*
 * Provides a table from TileType ordinal to case number, filled once when the class is initialized
 * so the array is complete before anyone reads it. Eighteen types are numbered: 1 to 14 for the
 * dirt floor and dirt patch tiles, 15 for STONEWALL_TOP and 16 to 18 for the unwalkable dirt
 * tiles. All other ordinals stay 0.
 */
package app.dungeon.tiles;

import com.torrono.beyondcode.brinolin.dungeon.TileType;

/**
 * Switch map from TileType ordinals to case numbers.
 */
public abstract class WallAndUnwalkableSwitchMap {
	// indexed by TileType ordinal; 0 for types without a case
	public static final int[] tileTypeIndexes = new int[TileType.values().length];
	
	static {
		// The per-entry catch of NoSuchFieldError lets initialization carry on when a named
		// constant is missing at run time, leaving its slot 0.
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
		// Here the wall comes before the unwalkable tiles, unlike FullTileSwitchMap where
		// STONEWALL_TOP is 18, so the same type yields different numbers in the two tables.
		try { tileTypeIndexes[TileType.STONEWALL_TOP.ordinal()] = 15; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTUNWALKABLE_BOTTOM.ordinal()] = 16; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT.ordinal()] = 17; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT.ordinal()] = 18; } catch (NoSuchFieldError e) {}
	}
}
