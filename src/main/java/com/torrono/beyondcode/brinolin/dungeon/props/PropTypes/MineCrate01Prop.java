/*
 * Defines a static, non-interactive prop drawn from mine_crate_1.png that takes a small-prop tile
 * and yields no inventory item. canPlaceOn accepts only dirt floor and dirt-patch tiles, and the
 * initialize and update hooks are empty.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class MineCrate01Prop extends StaticDungeonProp
{
	public MineCrate01Prop()
	{
		// Fixed StaticDungeonProp constructor arguments, shared by all four crate classes here.
		super(false, false, false, 20, 15);
	}
	
	@Override
	public final void initialize() {}
	
	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/mine_crate_1.png";
	}
	
	@Override
	public final InventoryItem createItem()
	{
		// Returning null means no inventory item; callers must handle it.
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
		// The flag is ignored, so either state matches.
		return true;
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int tileVariant)
	{
		// tileVariant is unused. A null tileType throws NullPointerException when the switch runs.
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
			
			// Only dirt floor and the dirt-patch pieces qualify. DIRTUNWALKABLE_BOTTOM is absent
			// here, so canPlaceOn(DIRTUNWALKABLE_BOTTOM, 0) returns false.
			return true;
		default:
			return false;
		}
	}
	
	@Override
	public final void update() {}
}
