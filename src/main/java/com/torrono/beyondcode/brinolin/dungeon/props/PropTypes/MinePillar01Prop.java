/*
 * Defines a static, non-interactive prop drawn from mine_pillar_1.png that yields no inventory
 * item. Unlike the other static props here, it takes a PROP_TALL tile rather than PROP_SMALL.
 * canPlaceOn accepts dirt floor, dirt patches and the bottom unwalkable dirt edge, and the
 * lifecycle hooks do nothing.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class MinePillar01Prop extends StaticDungeonProp
{
	public MinePillar01Prop()
	{
		// Fixed StaticDungeonProp arguments; the base class defines their meaning.
		super(false, false, false, 10, 10);
	}
	
	@Override
	public final void initialize() {}
	
	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/mine_pillar_1.png";
	}
	
	@Override
	public final InventoryItem createItem()
	{
		return null;
	}
	
	@Override
	public final TileType getTileType()
	{
		// PROP_TALL is the one tile type here that differs from the small props, so code that
		// reads it treats the pillar apart from the small-prop classes.
		return TileType.PROP_TALL;
	}

	@Override
	public final boolean isInteractable()
	{
		return false;
	}

	@Override
	public final boolean matchesState(boolean flag)
	{
		// Ignores the flag and matches in every state.
		return true;
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int tileVariant)
	{
		// tileVariant is unused. canPlaceOn(DIRTUNWALKABLE_BOTTOM, 1) returns true, while the
		// unwalkable bottom corners return false.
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
			
			return true;
		default:
			return false;
		}
	}
	
	@Override
	public final void update() {}
}
