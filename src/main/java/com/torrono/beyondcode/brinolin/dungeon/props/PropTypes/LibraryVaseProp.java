/*
 * Defines an interactive animated prop drawn from library_vase.png that spans six tiles and hands
 * out an ITEM_IN_RosePurple inventory item. initialize stops the shared harvest sound on
 * DungeonScene.instance, and each update call plays it. Both hooks therefore need the scene
 * singleton to exist before they run. canPlaceOn limits placement to dirt floor, dirt patches and
 * the unwalkable dirt bottom edge with its corners.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class LibraryVaseProp extends AnimatedDungeonProp
{
	public LibraryVaseProp()
	{
		// Seven fixed arguments go to AnimatedDungeonProp; what each one controls is decided by
		// that base class.
		super(false, false, false, 18, 4, 250, false);
	}
	
	@Override
	public final void initialize()
	{
		// Stops the harvest sound through the static scene instance; a null instance would throw
		// NullPointerException here.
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
		return "dungeon/props/library_vase.png";
	}
	
	@Override
	public final InventoryItem createItem()
	{
		// Each call builds a new InventoryItem of ITEM_IN_RosePurple with argument 1, so repeated
		// calls never return the same object.
		return new InventoryItem(InventoryType.ITEM_IN_RosePurple, 1);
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
	public final boolean matchesState(boolean flag)
	{
		// The flag is ignored and every state matches.
		return true;
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int tileVariant)
	{
		// tileVariant is ignored. Compared with the trolleys, both unwalkable bottom corner types
		// are also accepted, so canPlaceOn(DIRTUNWALKABLE_CORNERBOTTOM_LEFT, 0) returns true.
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
		// Play is requested on every update call; how repeated requests behave depends on the
		// sound object.
		DungeonScene.instance.harvestSound.play();
	}
}
