/*
 * Defines an interactable brain coral prop spanning six tiles that yields one ITEM_IN_BrainCoral
 * each time createItem is called and matches every state. It may be placed on dirt floor, dirt
 * patch and bottom-edge unwalkable dirt tiles. update plays and initialize stops DungeonScene's
 * harvestSound, the same object the blue bell prop drives. So one prop's initialize stops the
 * sound whichever prop started it.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

/**
 Harvestable brain coral prop
 
 */
public class BrainCoralProp extends AnimatedDungeonProp
{
	/**
	 Creates an instance of the harvestable brain coral prop
	 */
	public BrainCoralProp()
	{
		super(false,
				false,
				false,
				18.0f,
				8.0f,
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
		return "dungeon/props/brain_coral.png";
	}
	
	@Override
	public final TileType getTileType()
	{
		return TileType.PROP_SMALL;
	}
	
	@Override
	public final InventoryItem createItem()
	{
		// Returns a new one-item InventoryItem on every call.
		return new InventoryItem(InventoryType.ITEM_IN_BrainCoral,1);
	}
	
	@Override
	public final boolean isInteractable()
	{
		return true;
	}
	
	@Override
	public final boolean matchesState(boolean state)
	{
		// Accepts both states, unlike the blue bell, which matches only false.
		return true;
	}
	
	@Override
	public final boolean canPlaceOn(TileType tile,int layerIndex)
	{
		// layerIndex is ignored; any tile not listed, including STONEWALL_TOP, is rejected.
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
		// Requires DungeonScene.instance to be non-null when called.
		DungeonScene.instance.harvestSound.stop();
	}
	
	@Override
	public final void update()
	{
		// Starts the shared harvest sound for the harvest animation; initialize stops it.
		DungeonScene.instance.harvestSound.play();
	}
}
