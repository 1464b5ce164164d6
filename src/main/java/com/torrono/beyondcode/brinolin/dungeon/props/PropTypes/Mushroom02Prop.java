/*
 * Describes a small, non-interactable, wind sensitive prop that extends AnimatedDungeonProp, drawn
 * from mushroom_2.png over a span of 4 tiles. It is shown under any lighting, gives no item, and
 * can be placed on dirt floor, dirt patch and bottom unwalkable-dirt tiles. Its initialize and
 * update do nothing, so any per-frame behaviour comes from the base class.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Mushroom02Prop extends AnimatedDungeonProp
{
	public Mushroom02Prop()
	{
		// Arguments go to the base class by position; the sixth value, 250, carries no label here,
		// while the final true is the labelled local-time animation flag.
		super(true,  // wind sensitive
				false, // draw pre depth
				false, // invisible tile
				14,   // yOffset
				6,   // fill yOffset
				250,
				true);  // animate on local time
	}

	@Override
	public final void initialize()
	{
		// nothing
	}

	@Override
	public final int getTileSpan()
	{
		return 4;
	}

	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/mushroom_2.png";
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
		// always display regardless of lighting
		return true;
	}

	@Override
	public final boolean canPlaceOn(TileType type, int rotation)
	{
		// Rotation is not read, so only the tile type decides. Any type not listed, STONEWALL_TOP
		// included, falls to the default and is rejected.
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
