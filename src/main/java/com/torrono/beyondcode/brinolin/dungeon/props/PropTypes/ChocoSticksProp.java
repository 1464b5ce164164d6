/*
 * Defines a chocolate-stick prop of type PROP_TALL that cannot be interacted with, is drawn from
 * choco_sticks.png, gives no item and has empty initialize and update hooks. It may only be placed
 * on dirt floor and the dirt patch tiles, never on any unwalkable tile.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class ChocoSticksProp extends StaticDungeonProp
{
	public ChocoSticksProp()
	{
		// Fourth argument 2 and last argument 8, where most static rocks here pass 0 and 20 or 0
		// and 0.
		super(false, false, false, 2, 8);
	}

	@Override public final String getTexturePath() { return "dungeon/props/choco_sticks.png"; }
	@Override public final InventoryItem createItem() { return null; }
	@Override public final TileType getTileType() { return TileType.PROP_TALL; }
	@Override public final boolean isInteractable() { return false; }
	/**
	 * Accepts either state value.
	 */
	@Override public final boolean matchesState(boolean value) { return true; }

	@Override public final void initialize() { }
	@Override public final void update() { }

	@Override
	public final boolean canPlaceOn(TileType tileType, int rand)
	{
		// Only DIRTFLOOR and the 13 dirt patch tiles pass, the same 14 as CaveRock02. A null
		// tileType throws NullPointerException.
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
