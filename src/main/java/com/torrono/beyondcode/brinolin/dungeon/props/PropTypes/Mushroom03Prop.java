/*
 * Describes a static small prop drawn from mushroom_3.png that is not wind sensitive, is drawn pre
 * depth and uses zero offsets. It gives no item and cannot be interacted with. It extends
 * StaticDungeonProp and does not override getTileSpan, and its initialize and update are empty.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Mushroom03Prop extends StaticDungeonProp
{
	public Mushroom03Prop()
	{
		super(false,  // wind sensitive
				true, // draw pre depth
				false, // invisible tile
				0,   // yOffset
				0);   // fill yOffset
	}

	@Override
	public final void initialize()
	{
		// nothing
	}

	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/mushroom_3.png";
	}

	@Override
	public final InventoryItem createItem()
	{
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
	public final boolean matchesState(boolean lit)
	{
		// Returns false whether lit is true or false, so this prop never matches a lighting state.
		return false;
	}

	@Override
	public final boolean canPlaceOn(TileType type, int rotation)
	{
		// Only dirt floor and dirt patch tiles are accepted. The bottom unwalkable-dirt tiles that
		// Mushroom02Prop allows are rejected here, whatever the rotation.
		switch(type)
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

			default:
				return false;
		}
	}

	@Override
	public final void update()
	{
		// nothing
	}
}
