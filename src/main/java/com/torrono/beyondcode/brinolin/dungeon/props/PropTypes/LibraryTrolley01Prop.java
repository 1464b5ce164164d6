/*
 * Defines a static, non-interactive prop drawn from library_trolley_1.png that takes a small-prop
 * tile and yields no inventory item. Placement code asks canPlaceOn whether a tile type accepts
 * it. initialize and update are empty, so the prop never changes once placed.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class LibraryTrolley01Prop extends StaticDungeonProp
{
	public LibraryTrolley01Prop()
	{
		// Passes fixed arguments to StaticDungeonProp, whose constructor gives them their meaning.
		super(true, false, false, 10, 12);
	}
	
	@Override
	public final void initialize() {}
	
	@Override
	public final String getTexturePath()
	{
		return "dungeon/props/library_trolley_1.png";
	}
	
	@Override
	public final InventoryItem createItem()
	{
		// Null signals that no inventory item comes from this prop, so callers must handle a null
		// result.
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
		// The flag is ignored, so the prop matches in either state.
		return true;
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int tileVariant)
	{
		// Only the tile type decides and tileVariant is ignored: canPlaceOn(DIRTPATCH_TOP, 0) and
		// canPlaceOn(DIRTPATCH_TOP, 7) both return true. A null tileType makes the switch throw
		// NullPointerException.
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
			
			// Accepted tiles are dirt floor, every listed dirt-patch piece and the bottom
			// unwalkable dirt edge. Any other type, including the unwalkable bottom corners, falls
			// to default and is rejected.
			return true;
		default:
			return false;
		}
	}
	
	@Override
	public final void update() {}
}
