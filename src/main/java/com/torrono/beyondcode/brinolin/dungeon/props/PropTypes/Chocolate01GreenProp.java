/*
 * Defines an interactive, animated chocolate prop drawn from chocolate_1_green.png. It hands out
 * the first extra reward from the DungeonParameter singleton and shares DungeonScene's single
 * harvest sound with the blue variant. initialize stops the sound and update plays it, so both
 * need DungeonScene.instance set beforehand. It is placed on dirt floor, the dirt patch edges and
 * corners except DIRTPATCH_CENTER, and the unwalkable bottom edge and its bottom corners.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Chocolate01GreenProp extends AnimatedDungeonProp
{
	public Chocolate01GreenProp()
	{
		// Passes the same arguments as Chocolate01BlueProp, so only the texture path separates the
		// two.
		super(false, false, false, 20, 12, 150L, true);
	}

	@Override public final String getTexturePath() { return "dungeon/props/chocolate_1_green.png"; }
	/**
	 * Always takes index 0. An empty rewards array throws ArrayIndexOutOfBoundsException, and a
	 * null singleton or array throws NullPointerException.
	 */
	@Override public final InventoryItem createItem() { return DungeonParameter.instance.getExtraRewards()[0]; }
	@Override public final TileType getTileType() { return TileType.PROP_SMALL; }
	/**
	 * Tile span 8 replaces the base value; the static props here do not override it.
	 */
	@Override public final int getTileSpan() { return 8; }
	@Override public final boolean isInteractable() { return true; }
	/**
	 * Matches only when value is false.
	 */
	@Override public final boolean matchesState(boolean value) { return !value; }

	/**
	 * Because the sound object lives on DungeonScene, stopping it here also stops playback started
	 * by any other prop that uses it.
	 */
	@Override
	public final void initialize()
	{
		// Stops the shared harvest sound held by the DungeonScene singleton.
		DungeonScene.instance.harvestSound.stop();
	}

	@Override
	public final void update()
	{
		// Starts the shared sound for the harvest animation.
		DungeonScene.instance.harvestSound.play();
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int rand)
	{
		// Sixteen types pass; DIRTPATCH_CENTER is excluded, unlike the rock props. A null tileType
		// throws NullPointerException.
		switch(tileType)
		{
			case DIRTFLOOR:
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
		}
		return false;
	}
}
