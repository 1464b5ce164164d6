/*
 * Defines a wide cave rock prop of type PROP_WIDE that cannot be interacted with, is drawn from
 * caverockwide_2.png, gives no item and has empty hooks. Its placement set is narrow: dirt floor,
 * the dirt patch tiles and the single unwalkable tile DIRTUNWALKABLE_BOTTOM.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class CaveRockWide02Prop extends StaticDungeonProp
{
	public CaveRockWide02Prop()
	{
		// The fourth argument is 24 here. The other static props in these files pass 0 there,
		// except ChocoSticks, which passes 2.
		super(false, false, false, 24, 8);
	}

	@Override public final String getTexturePath() { return "dungeon/props/caverockwide_2.png"; }
	@Override public final InventoryItem createItem() { return null; }
	@Override public final TileType getTileType() { return TileType.PROP_WIDE; }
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
		// Fifteen types pass. Unlike the tall rocks, the unwalkable bottom corners are not listed
		// and return false. A null tileType throws NullPointerException.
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
				return true;
		}
		return false;
	}
}
