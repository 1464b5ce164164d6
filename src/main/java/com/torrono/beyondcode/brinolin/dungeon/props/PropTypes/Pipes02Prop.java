/*
 * Describes a small, wind sensitive prop that extends AnimatedDungeonProp, drawn from pipes_2.png
 * over a span of 7 tiles, with a yOffset of 20 and a fill yOffset of 6. It shares Pipes01Prop's
 * placement and lighting rules but is typed PROP_SMALL rather than PROP_TALL. It gives no item, is
 * not interactable, and its initialize and update are empty.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Pipes02Prop extends AnimatedDungeonProp
{
	public Pipes02Prop()
	{
		super(true,  // wind sensitive
				false, // draw pre depth
				false, // invisible tile
				20,   // yOffset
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
		return 7;
	}

	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/pipes_2.png";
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
		// DIRTFLOOR passes for any rotation except 8; DIRTPATCH_CENTER always passes.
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
