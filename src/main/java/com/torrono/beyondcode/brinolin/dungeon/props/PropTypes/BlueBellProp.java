/*
 * Defines an interactable blue bell prop spanning six tiles that yields one
 * ITEM_IN_BlueRegaliaFlower each time createItem is called. It matches only the false state.
 * Besides dirt floor, dirt patch and bottom-edge unwalkable dirt tiles, it may also stand on
 * STONEWALL_TOP. update plays and initialize stops DungeonScene's harvestSound, a single object
 * also driven by the brain coral prop.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

/**
 Harvestable blue bell regalia flower
 
 */
public class BlueBellProp extends AnimatedDungeonProp
{
	/**
	 Creates a harvestable blue bell prop
	 */
	public BlueBellProp()
	{
		super(false,
				false,
				false,
				22.0f,
				10.0f,
				250,
				true);
	}
	
	@Override
	public final int getTileSpan()
	{
		return 6;
	}
	
	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/bluebell.png";
	}
	
	@Override
	public final TileType getTileType()
	{
		return TileType.PROP_SMALL;
	}
	
	@Override
	public final InventoryItem createItem()
	{
		// Builds a new item with quantity 1 on every call; nothing is cached.
		return new InventoryItem(InventoryType.ITEM_IN_BlueRegaliaFlower,1);
	}
	
	@Override
	public final boolean isInteractable()
	{
		return true;
	}
	
	@Override
	public final boolean matchesState(boolean state)
	{
		// Inverts the flag: false matches, true does not.
		return !state;
	}
	
	@Override
	public final boolean canPlaceOn(TileType tile,int layerIndex)
	{
		switch (tile)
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
			// STONEWALL_TOP is accepted here; none of the other props in this package accept it.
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
	public final void initialize()
	{
		// Reads DungeonScene.instance directly, so it must be set before this runs, or the call
		// throws a NullPointerException.
		DungeonScene.instance.harvestSound.stop();
	}
	
	@Override
	public final void update()
	{
		// Starts the shared harvest sound for the harvest animation; initialize stops it.
		DungeonScene.instance.harvestSound.play();
	}
}
