/*
 * Defines a non-interactable tall rock prop that yields no item, spans three tiles and reports the
 * PROP_TALL tile type. It may be placed only on dirt floor, dirt patch and bottom-edge unwalkable
 * dirt tiles. Every state check passes, and its lifecycle hooks do nothing.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

/**
 Tall beach rock type 2 prop
 
 */
public class BeachRockTall02Prop extends AnimatedDungeonProp
{
	/**
	 Creates an instance of the tall beach rock 2 prop
	 */
	public BeachRockTall02Prop()
	{
		// Passes fixed settings to AnimatedDungeonProp, where their meaning is set; this class
		// keeps no fields of its own, so every instance behaves the same.
		super(false,
				false,
				false,
				0.0f,
				12.0f,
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
		return "dungeon/props/beachrocktall_2.png";
	}
	
	@Override
	public final TileType getTileType()
	{
		return TileType.PROP_TALL;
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
		// Accepts both true and false, so state never filters this prop out.
		return true;
	}
	
	@Override
	public final boolean canPlaceOn(TileType tile,int layerIndex)
	{
		// layerIndex is ignored; the tile type alone decides, and any tile not listed falls to
		// default and is rejected.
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
