/*
 * Builds a lookup from TileType ordinals to case numbers, sized to TileType.values().length so
 * every ordinal is a valid index. The static block runs once at class initialization and assigns 1
 * to 14 to the dirt floor and dirt patch types, and a type absent from this list reads as 0.
 */
package app.dungeon.tiles;

import com.torrono.beyondcode.brinolin.dungeon.TileType;

/**
 * Switch map from TileType ordinals to case numbers.
 */
public abstract class DirtPatchOnlySwitchMap {
	// indexed by TileType ordinal; 0 for types without a case
	public static final int[] tileTypeIndexes = new int[TileType.values().length];
	
	static {
		// A missing constant throws NoSuchFieldError, which is caught per entry so the remaining
		// numbers are still assigned.
		try { tileTypeIndexes[TileType.DIRTFLOOR.ordinal()] = 1; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CENTER.ordinal()] = 2; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_TOP.ordinal()] = 3; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_BOTTOM.ordinal()] = 4; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_LEFT.ordinal()] = 5; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_RIGHT.ordinal()] = 6; } catch (NoSuchFieldError e) {}
		// The four corners with suffix _1 take 7 to 10 and those with _2 take 11 to 14, so
		// DIRTPATCH_CORNERTOP_RIGHT_2 reads back as 12.
		try { tileTypeIndexes[TileType.DIRTPATCH_CORNERTOP_LEFT_1.ordinal()] = 7; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CORNERTOP_RIGHT_1.ordinal()] = 8; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1.ordinal()] = 9; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1.ordinal()] = 10; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CORNERTOP_LEFT_2.ordinal()] = 11; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CORNERTOP_RIGHT_2.ordinal()] = 12; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2.ordinal()] = 13; } catch (NoSuchFieldError e) {}
		try { tileTypeIndexes[TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2.ordinal()] = 14; } catch (NoSuchFieldError e) {}
	}
}
