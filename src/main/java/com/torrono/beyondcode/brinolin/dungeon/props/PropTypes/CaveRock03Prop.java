/*
 * Defines a small cave rock prop that cannot be interacted with, is drawn from caverock_3.png,
 * gives no item and has empty initialize and update hooks. Unlike CaveRock02 it may also sit on
 * the unwalkable dirt edge and corner tiles, though not on DIRTUNWALKABLE_CENTER.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class CaveRock03Prop extends StaticDungeonProp
{
	public CaveRock03Prop()
	{
		// The third flag is true here and matchesState returns false. Every static prop in these
		// files pairs the two this way; where the flag is false, matchesState returns true.
		super(false, false, true, 0, 0);
	}

	@Override public final String getTexturePath() { return "dungeon/props/caverock_3.png"; }
	@Override public final InventoryItem createItem() { return null; }
	@Override public final TileType getTileType() { return TileType.PROP_SMALL; }
	@Override public final boolean isInteractable() { return false; }
	/**
	 * Rejects both state values, the reverse of CaveRock02, which accepts both.
	 */
	@Override public final boolean matchesState(boolean value) { return false; }

	@Override public final void initialize() { }
	@Override public final void update() { }

	@Override
	public final boolean canPlaceOn(TileType tileType, int rand)
	{
		// Twenty-two types pass: DIRTFLOOR, the 13 dirt patch tiles and 8 unwalkable edges and
		// corners. DIRTUNWALKABLE_CENTER is not listed and returns false; a null tileType throws
		// NullPointerException.
		switch(tileType)
		{
			case DIRTFLOOR:
			case DIRTPATCH_CENTER:
			case DIRTPATCH_TOP:
			case DIRTPATCH_BOTTOM:
			case DIRTPATCH_LEFT:
			case DIRTPATCH_RIGHT:
			case DIRTPATCH_CORNERTOP_LEFT_1:
			case DIRTPATCH_CORNERTOP_RIGHT_1:
			case DIRTPATCH_CORNERBOTTOM_LEFT_1:
			case DIRTPATCH_CORNERBOTTOM_RIGHT_1:
			case DIRTPATCH_CORNERTOP_LEFT_2:
			case DIRTPATCH_CORNERTOP_RIGHT_2:
			case DIRTPATCH_CORNERBOTTOM_LEFT_2:
			case DIRTPATCH_CORNERBOTTOM_RIGHT_2:
			case DIRTUNWALKABLE_BOTTOM:
			case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
			case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
			case DIRTUNWALKABLE_CORNERTOP_LEFT:
			case DIRTUNWALKABLE_CORNERTOP_RIGHT:
			case DIRTUNWALKABLE_LEFT:
			case DIRTUNWALKABLE_RIGHT:
			case DIRTUNWALKABLE_TOP:
				return true;
		}
		return false;
	}
}
