/*
 * Defines a tall cave rock prop that cannot be interacted with, is drawn from caverocktall_3.png,
 * gives no item and has empty hooks. Its placement set is the widest shown, 23 types, and it
 * shares that set only with CaveRockWide01: dirt floor, all 13 dirt patch tiles and all 9
 * unwalkable dirt tiles, DIRTUNWALKABLE_CENTER included.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class CaveRockTall03Prop extends StaticDungeonProp
{
	public CaveRockTall03Prop()
	{
		// Same arguments as CaveRock03; here too the true third flag goes with matchesState
		// returning false.
		super(false, false, true, 0, 0);
	}

	@Override public final String getTexturePath() { return "dungeon/props/caverocktall_3.png"; }
	@Override public final InventoryItem createItem() { return null; }
	@Override public final TileType getTileType() { return TileType.PROP_TALL; }
	@Override public final boolean isInteractable() { return false; }
	/**
	 * Rejects both state values.
	 */
	@Override public final boolean matchesState(boolean value) { return false; }

	@Override public final void initialize() { }
	@Override public final void update() { }

	@Override
	public final boolean canPlaceOn(TileType tileType, int rand)
	{
		// Unlike CaveRock03, DIRTUNWALKABLE_CENTER is listed, so the full unwalkable block is
		// accepted. Any type outside these 23 returns false, and a null tileType throws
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
			case DIRTUNWALKABLE_CENTER:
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
