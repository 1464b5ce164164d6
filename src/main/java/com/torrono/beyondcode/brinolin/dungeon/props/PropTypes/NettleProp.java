/*
 * Describes a harvestable prop that extends AnimatedDungeonProp over a 6-tile span, is
 * interactable and returns one ITEM_IN_Nettle per createItem call. Unlike the harvestable
 * mushrooms, it matches both lit and unlit states. Like them, it stops
 * DungeonScene.instance.harvestSound in initialize and plays it in update. It accepts dirt tiles,
 * STONEWALL_TOP and the bottom unwalkable-dirt tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class NettleProp extends AnimatedDungeonProp
{
	public NettleProp()
	{
		// A yOffset of 18 and a fill yOffset of 8 differ from the harvestable mushrooms' values.
		// The 250 is passed unlabelled, as in the other animated props.
		super(false,  // wind sensitive
				false, // draw pre depth
				false, // invisible tile
				18,   // yOffset
				8,   // fill yOffset
				250,
				true);  // animate on local time

	}

	@Override
	public final void initialize()
	{
		DungeonScene.instance.harvestSound.stop();
	}

	@Override
	public final int getTileSpan()
	{
		return 6;
	}

	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/nettle.png";
	}

	@Override
	public final InventoryItem createItem()
	{
		return new InventoryItem(InventoryType.ITEM_IN_Nettle, 1);
	}

	@Override
	public final TileType getTileType()
	{
		return TileType.PROP_SMALL;
	}

	@Override
	public final boolean isInteractable()
	{
		return true;
	}

	@Override
	public final boolean matchesState(boolean lit)
	{
		// Returns true whatever lit is, so the result never depends on lighting.
		return true;
	}

	@Override
	public final boolean canPlaceOn(TileType type, int rotation)
	{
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
			case STONEWALL_TOP:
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
		DungeonScene.instance.harvestSound.play();
	}
}
