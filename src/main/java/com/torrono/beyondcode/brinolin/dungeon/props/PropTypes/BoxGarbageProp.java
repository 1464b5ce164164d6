/*
 * Defines a static, non-interactable garbage box prop that yields no item, matches every state and
 * may be placed only on dirt floor and dirt patch tiles. Unlike the animated props, it does not
 * override getTileSpan, and its lifecycle hooks do nothing.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

/**
 Garbage box prop
 
 */
public class BoxGarbageProp extends StaticDungeonProp
{
	/**
	 Creates an instance of the garbage box prop
	 */
	public BoxGarbageProp()
	{
		// StaticDungeonProp takes five settings, without the trailing int and boolean that the
		// animated props pass. Like the bushes, its first value is true.
		super(true,
				false,
				false,
				20.0f,
				5.0f);
	}
	
	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/boxgarbage.png";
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
		return true;
	}
	
	@Override
	public final boolean canPlaceOn(TileType tile,int layerIndex)
	{
		// layerIndex is ignored; DIRTUNWALKABLE tiles fall to default and are rejected.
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
	
	}
	
	@Override
	public final void update()
	{
	
	}
}
