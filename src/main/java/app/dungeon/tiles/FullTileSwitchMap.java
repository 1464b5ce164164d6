/*
 * Keeps a per-ordinal table of case numbers for TileType, covering the dirt floor, the dirt patch
 * sides and corners, three unwalkable dirt types and the top stone wall. The static block fills it
 * once during class initialization, numbering the eighteen entries 1 to 18 in the order written,
 * and any unlisted type stays 0.
 */
package app.dungeon.tiles;

import com.torrono.beyondcode.brinolin.dungeon.TileType;

/**
 * Switch map from TileType ordinals to case numbers.
 */
public abstract class FullTileSwitchMap {
	// indexed by TileType ordinal; 0 for types without a case
	public static final int[] tileTypeIndexes = new int[TileType.values().length];
	
	static {
		// Each try catches NoSuchFieldError on its own, so a constant missing from the run-time
		// TileType leaves only its slot at 0.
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
		// Numbers 15 to 17 go to the unwalkable dirt types, so DIRTUNWALKABLE_CORNERBOTTOM_LEFT
		// reads back as 16.
		try { tileTypeIndexes[TileType.DIRTUNWALKABLE_BOTTOM.ordinal()] = 15; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT.ordinal()] = 16; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT.ordinal()] = 17; } catch (NoSuchFieldError e) {}
		// STONEWALL_TOP is last here at 18, whereas WallAndUnwalkableSwitchMap gives it 15, so
		// case numbers from one table do not carry over to another.
		try { tileTypeIndexes[TileType.STONEWALL_TOP.ordinal()] = 18; } catch (NoSuchFieldError e) {}
	}
}
