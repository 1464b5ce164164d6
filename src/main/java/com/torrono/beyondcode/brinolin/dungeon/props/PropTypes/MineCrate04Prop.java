/*
 * Defines a static, non-interactive prop drawn from mine_crate_4.png that takes a small-prop tile
 * and yields no inventory item. Placement is limited by canPlaceOn to dirt floor and dirt-patch
 * tiles, and both lifecycle hooks are empty.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class MineCrate04Prop extends StaticDungeonProp
{
	public MineCrate04Prop()
	{
		// Same fixed StaticDungeonProp arguments as the other crates.
		super(false, false, false, 20, 15);
	}
	
	@Override
	public final void initialize() {}
	
	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/mine_crate_4.png";
	}
	
	@Override
	public final InventoryItem createItem()
	{
		// Returning null means no inventory item; callers must check for it.
		return null;
	}
	
	@Override
	public final TileType getTileType()
	{
		return TileType.PROP_SMALL;
	}

	@Override
	public final boolean isInteractable()
	{
		return false;
	}

	@Override
	public final boolean matchesState(boolean flag)
	{
		// The flag is ignored, so the state check never excludes this crate.
		return true;
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int tileVariant)
	{
		// tileVariant has no effect, and a null tileType throws NullPointerException at the
		// switch.
		switch (tileType)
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
			
			// Only dirt floor and dirt-patch pieces return true. For example,
			// DIRTUNWALKABLE_CORNERBOTTOM_LEFT falls to default and returns false.
			return true;
		default:
			return false;
		}
	}
	
	@Override
	public final void update() {}
}
