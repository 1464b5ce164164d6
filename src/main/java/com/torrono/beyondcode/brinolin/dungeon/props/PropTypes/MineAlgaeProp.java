/*
 * Defines an interactive animated prop drawn from mine_algae.png that spans six tiles and gives an
 * ITEM_IN_AlgaeFan inventory item. initialize stops the harvest sound held by
 * DungeonScene.instance, and update plays it on every call, so the scene singleton must exist
 * before either hook runs. canPlaceOn allows dirt floor, dirt patches and the unwalkable dirt
 * bottom edge and corners.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class MineAlgaeProp extends AnimatedDungeonProp
{
	public MineAlgaeProp()
	{
		// Seven fixed AnimatedDungeonProp arguments. They match the vase except the second
		// size-like pair and the final flag, whose meaning the base class defines.
		super(false, false, false, 12, 12, 250, true);
	}
	
	@Override
	public final void initialize()
	{
		// Uses the static scene instance, so this throws NullPointerException if no scene has been
		// set.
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
		return "dungeon/props/mine_algae.png";
	}
	
	@Override
	public final InventoryItem createItem()
	{
		// A new InventoryItem of ITEM_IN_AlgaeFan with argument 1 is built on each call.
		return new InventoryItem(InventoryType.ITEM_IN_AlgaeFan, 1);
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
		// The flag has no effect and the method reports a match for every state.
		return true;
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int tileVariant)
	{
		// tileVariant is ignored. canPlaceOn(DIRTUNWALKABLE_CORNERBOTTOM_RIGHT, 4) returns true,
		// while a wall or any unlisted type returns false.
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
		// Play is called each update; what repeated calls do is up to the sound object.
		DungeonScene.instance.harvestSound.play();
	}
}
