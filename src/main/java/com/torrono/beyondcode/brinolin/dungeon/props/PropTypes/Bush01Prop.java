/*
 * Defines a decorative, non-interactable bush that spans three tiles, reports PROP_SMALL, yields
 * no item and matches no state. It may be placed on dirt floor, dirt patch and bottom-edge
 * unwalkable dirt tiles, and its lifecycle hooks do nothing. It differs from the other three bush
 * props only in the texture it loads.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

/**
 Bush prop type 1
 
 */
public class Bush01Prop extends AnimatedDungeonProp
{
	/**
	 Creates an instance of the Bush01Prop
	 */
	public Bush01Prop()
	{
		// The first value is true, where the rocks and harvestable props pass false;
		// AnimatedDungeonProp defines what it means.
		super(true,
				false,
				false,
				0.0f,
				18.0f,
				250,
				true);
	}
	
	@Override
	public final int getTileSpan()
	{
		return 3;
	}
	
	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/bush_1.png";
	}
	
	@Override
	public final TileType getTileType()
	{
		return TileType.PROP_SMALL;
	}
	
	@Override
	public final InventoryItem createItem()
	{
		return null;
	}
	
	@Override
	public final boolean isInteractable()
	{
		return false;
	}
	
	@Override
	public final boolean matchesState(boolean state)
	{
		// Rejects both true and false, so no state ever matches this bush.
		return false;
	}
	
	@Override
	public final boolean canPlaceOn(TileType tile,int layerIndex)
	{
		// layerIndex is ignored; tiles not listed fall to default and are rejected.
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
	}
	
	@Override
	public final void update()
	{
	}
}
