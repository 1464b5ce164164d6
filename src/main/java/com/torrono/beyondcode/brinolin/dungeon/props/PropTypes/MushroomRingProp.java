/*
 * Describes a static small prop drawn from mushroom_ring.png, drawn pre depth with a yOffset of 2
 * and a fill yOffset of 26. It gives no item, is not interactable and never matches a lighting
 * state. Its initialize and update do nothing.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class MushroomRingProp extends StaticDungeonProp
{
	public MushroomRingProp()
	{
		super(false,  // wind sensitive
				true, // draw pre depth
				false, // invisible tile
				2,   // yOffset
				26);   // fill yOffset
	}

	@Override
	public final void initialize()
	{
		// nothing
	}

	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/mushroom_ring.png";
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
		// Returns false for either value of lit.
		return false;
	}

	@Override
	public final boolean canPlaceOn(TileType type, int rotation)
	{
		// Uses the same tile set as Mushroom02Prop: dirt floor, the dirt patch pieces and the
		// three bottom unwalkable-dirt tiles, with STONEWALL_TOP excluded. Rotation is not read.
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
			case DIRTUNWALKABLE_BOTTOM:
			case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
			case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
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
