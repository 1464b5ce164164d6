/*
 * Defines a static, non-interactive prop drawn from marshmallow.png that takes a small-prop tile
 * and yields no inventory item. Its only logic is the tile-type filter in canPlaceOn, which
 * accepts dirt floor, dirt patches and the unwalkable dirt bottom edge with both bottom corners.
 * initialize and update do nothing.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class MarshmallowProp extends StaticDungeonProp
{
	public MarshmallowProp()
	{
		// Fixed StaticDungeonProp constructor arguments; their effect is defined by the base
		// class.
		super(false, false, false, 4, 10);
	}
	
	@Override
	public final void initialize() {}
	
	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/marshmallow.png";
	}
	
	@Override
	public final InventoryItem createItem()
	{
		// Null tells callers that no inventory item comes from this prop.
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
		// Ignores the flag, so the prop matches in either state.
		return true;
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int tileVariant)
	{
		// Only tileType decides the result and tileVariant is unused. For example,
		// canPlaceOn(DIRTPATCH_LEFT, 2) is true, while a null tileType throws
		// NullPointerException.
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
		case DIRTUNWALKABLE_BOTTOM:
		case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
		case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
			
			// The seventeen listed dirt types return true, including both unwalkable bottom
			// corners. Everything else reaches default and returns false.
			return true;
		default:
			return false;
		}
	}
	
	@Override
	public final void update() {}
}
