/*
 * Describes a tall prop that extends AnimatedDungeonProp, drawn from pillarlight_1.png with a span
 * of 8 tiles. Its unlabelled timing argument is 150, where the other animated props here pass 250.
 * It gives no item, is not interactable and never matches a lighting state. Its initialize and
 * update are empty.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class PillarLight01Prop extends AnimatedDungeonProp
{
	public PillarLight01Prop()
	{
		super(false,  // wind sensitive
				false, // draw pre depth
				false, // invisible tile
				5,   // yOffset
				20,   // fill yOffset
				150,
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
		return 8;
	}

	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/pillarlight_1.png";
	}

	@Override
	public final InventoryItem createItem()
	{
		return null;
	}

	@Override
	public final TileType getTileType()
	{
		return TileType.PROP_TALL;
	}

	@Override
	public final boolean isInteractable()
	{
		return false;
	}

	@Override
	public final boolean matchesState(boolean lit)
	{
		return false;
	}

	@Override
	public final boolean canPlaceOn(TileType type, int rotation)
	{
		// Only two tile types pass: DIRTPATCH_CENTER for any rotation, and DIRTFLOOR unless the
		// rotation is exactly 8. For example, (DIRTFLOOR, 8) returns false and (DIRTFLOOR, 0)
		// returns true.
		switch(type)
		{
			case DIRTFLOOR:
			{
				if(rotation == 8)
					return false;
				else
					return true;
			}
			case DIRTPATCH_CENTER:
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
