/*
 * Defines an interactable two-tile ore prop that yields one ITEM_IN_BlueOre each time createItem
 * is called and matches every state. It may be placed only on dirt floor and dirt patch tiles.
 * update starts the scene's shared mineSound and initialize stops it, so both hooks depend on
 * DungeonScene.instance being set.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

/**
 Harvestable Blue ore prop
 
 */
public class BlueOreProp extends AnimatedDungeonProp
{
	/**
	 Creates an harvestable Blue ore prop
	 */
	public BlueOreProp()
	{
		super(false,
				false,
				false,
				20.0f,10.0f,
				250,
				true);
	}
	
	@Override
	public final int getTileSpan()
	{
		return 2;
	}
	
	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/blue_ore.png";
	}
	
	@Override
	public final InventoryItem createItem()
	{
		return new InventoryItem(InventoryType.ITEM_IN_BlueOre,1);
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
	public final boolean matchesState(boolean state)
	{
		// Accepts both states.
		return true;
	}
	
	@Override
	public final boolean canPlaceOn(TileType tile,int layerIndex)
	{
		// No DIRTUNWALKABLE tiles are listed, so unlike the bushes, rocks and coral, the ore may
		// only go on dirt floor and patch tiles.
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
				return true;
			default:
				return false;
		}
	}
	
	@Override
	public final void initialize()
	{
		// Stops mineSound, the sound that update plays, not the harvestSound used by the flower
		// and coral props.
		DungeonScene.instance.mineSound.stop();
	}
	
	@Override
	public final void update()
	{
		// Starts the shared mine sound for the harvest animation; initialize stops it.
		DungeonScene.instance.mineSound.play();
	}
}
