/*
 * Builds, once when the class loads, a table that turns each TileType constant's ordinal into a
 * fixed case number from 1 to 34. Code that switches over TileType can then index the table by
 * ordinal and branch on a small, stable integer. The table is one public static array shared by
 * every reader, and the static initializer fills it before any read through the class. Any slot
 * that gets no number, or whose constant is absent at run time, keeps the array's default 0.
 */
package com.torrono.beyondcode.brinolin.dungeon;

/**
 * The class is abstract and holds no instance members, so it only carries the shared static table.
 */
public abstract class TileTypeOrdinals
{

	// Maps each TileType ordinal to its case number in switch statements over TileType.
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType = new int[TileType.values().length];

	/**
	 * Each assignment sits in its own try, so a NoSuchFieldError for one missing TileType constant
	 * leaves that slot at 0 and the remaining assignments still run.
	 */
	static
	{
		try
		{
			// Case numbers rise by one per block in written order. The nine stone wall pieces take
			// 1 to 9, and STONEWALL_TOP maps to 1 whatever its ordinal is. Reordering TileType
			// moves the index but never changes the number.
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_TOP.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_TOP_2.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_BOTTOM.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_LEFT.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_RIGHT.ordinal()] = 5;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_CORNERTOP_LEFT.ordinal()] = 6;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_CORNERTOP_RIGHT.ordinal()] = 7;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_CORNERBOTTOM_LEFT.ordinal()] = 8;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_CORNERBOTTOM_RIGHT.ordinal()] = 9;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			// The unwalkable dirt edges, corners and centre take 10 to 18.
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_TOP.ordinal()] = 10;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_BOTTOM.ordinal()] = 11;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_LEFT.ordinal()] = 12;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_RIGHT.ordinal()] = 13;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_CORNERTOP_LEFT.ordinal()] = 14;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_CORNERTOP_RIGHT.ordinal()] = 15;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT.ordinal()] = 16;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT.ordinal()] = 17;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTUNWALKABLE_CENTER.ordinal()] = 18;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			// The two door orientations take 19 and 20, and DIRTFLOOR after them takes 21.
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DOOR_TO_ROOM_TOPBOTTOM.ordinal()] = 19;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DOOR_TO_ROOM_LEFTRIGHT.ordinal()] = 20;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTFLOOR.ordinal()] = 21;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			// Dirt patch pieces fill 22 to 34, with two corner sets: 26 to 29 for the _1 corners
			// and 30 to 33 for the _2 corners.
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_TOP.ordinal()] = 22;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_BOTTOM.ordinal()] = 23;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_LEFT.ordinal()] = 24;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_RIGHT.ordinal()] = 25;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERTOP_LEFT_1.ordinal()] = 26;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERTOP_RIGHT_1.ordinal()] = 27;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1.ordinal()] = 28;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1.ordinal()] = 29;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERTOP_LEFT_2.ordinal()] = 30;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERTOP_RIGHT_2.ordinal()] = 31;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2.ordinal()] = 32;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2.ordinal()] = 33;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			// DIRTPATCH_CENTER takes 34, the last number given out; any TileType constant not
			// listed here reads 0 from the table.
			$SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CENTER.ordinal()] = 34;
		}
		catch (NoSuchFieldError e) {}
	}

}
