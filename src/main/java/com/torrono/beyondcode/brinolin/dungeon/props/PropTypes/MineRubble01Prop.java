/*
 * Defines a static, non-interactive prop drawn from mine_rubble_1.png that takes a small-prop tile
 * and yields no inventory item. canPlaceOn accepts only dirt floor and dirt-patch tiles, and
 * initialize and update are empty.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class MineRubble01Prop extends StaticDungeonProp
{
	public MineRubble01Prop()
	{
		// Fixed StaticDungeonProp constructor arguments, whose meaning is set by the base class.
		super(false, false, false, 10, 15);
	}
	
	@Override
	public final void initialize() {}
	
	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/mine_rubble_1.png";
	}
	
	@Override
	public final InventoryItem createItem()
	{
		// Null means no inventory item comes from this prop.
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
		// The flag is ignored, so both states match.
		return true;
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int tileVariant)
	{
		// tileVariant plays no part, and a null tileType throws NullPointerException.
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
			
			// Dirt floor and the dirt-patch pieces are accepted. Unwalkable dirt edges are not
			// listed, so canPlaceOn(DIRTUNWALKABLE_BOTTOM, 0) returns false.
			return true;
		default:
			return false;
		}
	}
	
	@Override
	public final void update() {}
}
