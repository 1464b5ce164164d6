/*
 * Defines a tall cave rock prop drawn from caverocktall_2.png that cannot be interacted with,
 * gives no item and has empty hooks. It matches CaveRockTall01 in every override, including the
 * same 17 accepted tile types, so only its texture and last constructor argument set the two
 * apart.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class CaveRockTall02Prop extends StaticDungeonProp
{
	public CaveRockTall02Prop()
	{
		// The last argument is 10 here, where CaveRockTall01 passes 20.
		super(false, false, false, 0, 10);
	}

	@Override public final String getTexturePath() { return "dungeon/props/caverocktall_2.png"; }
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
		// Accepts DIRTFLOOR, all 13 dirt patch tiles, and DIRTUNWALKABLE_BOTTOM with its two
		// bottom corners. Any other type returns false, and a null tileType throws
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
				return true;
		}
		return false;
	}
}
