/*
 * Defines a static, non-interactive prop drawn from library_trolley_2.png that takes a small-prop
 * tile and gives no inventory item. canPlaceOn is the only method with logic: it filters tile
 * types for placement. The lifecycle hooks are empty.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class LibraryTrolley02Prop extends StaticDungeonProp
{
	public LibraryTrolley02Prop()
	{
		// Uses the same fixed StaticDungeonProp constructor arguments as the first trolley. Their
		// meaning belongs to that base class.
		super(true, false, false, 10, 12);
	}
	
	@Override
	public final void initialize() {}
	
	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/library_trolley_2.png";
	}
	
	@Override
	public final InventoryItem createItem()
	{
		// No item is produced, so any caller of createItem must expect null.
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
	public final boolean matchesState(boolean flag)
	{
		// Returns true whatever the flag, so the state check never excludes this prop.
		return true;
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int tileVariant)
	{
		// tileVariant plays no part. A call such as canPlaceOn(DIRTFLOOR, 5) is decided by
		// DIRTFLOOR alone, and a null tileType throws NullPointerException in the switch.
		switch (tileType)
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
			
			// Dirt floor, the dirt-patch pieces and the bottom unwalkable dirt edge are allowed.
			// The unwalkable bottom corners and all other types are refused.
			return true;
		default:
			return false;
		}
	}
	
	@Override
	public final void update() {}
}
