/*
 * Defines a small cave rock prop that cannot be interacted with, is drawn from caverock_2.png,
 * gives no item and does nothing on initialize or update. Callers ask canPlaceOn whether a tile
 * type can hold it, and it accepts only plain dirt floor and the dirt patch tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class CaveRock02Prop extends StaticDungeonProp
{
	public CaveRock02Prop()
	{
		super(false, false, false, 0, 20);
	}

	@Override public final String getTexturePath() { return "dungeon/props/caverock_2.png"; }
	@Override public final InventoryItem createItem() { return null; }
	@Override public final TileType getTileType() { return TileType.PROP_SMALL; }
	@Override public final boolean isInteractable() { return false; }
	/**
	 * Reports a match for either state value, so state never rules this prop out.
	 */
	@Override public final boolean matchesState(boolean value) { return true; }

	@Override public final void initialize() { }
	@Override public final void update() { }

	@Override
	public final boolean canPlaceOn(TileType tileType, int rand)
	{
		// A null tileType makes this enum switch throw NullPointerException. Fourteen types pass:
		// DIRTFLOOR and the 13 dirt patch tiles (centre, four edges and eight corners); anything
		// else falls through to false.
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
				return true;
		}
		return false;
	}
}
