/*
 * Defines an interactive, animated chocolate prop drawn from chocolate_1_blue.png. It hands out
 * the first extra reward held by the DungeonParameter singleton and drives the harvest sound held
 * by the DungeonScene singleton. initialize stops that shared sound and update plays it, so
 * DungeonScene.instance must be set before either runs. Placement allows dirt floor, the dirt
 * patch edges and corners but not DIRTPATCH_CENTER, plus the unwalkable bottom edge and its two
 * bottom corners.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Chocolate01BlueProp extends AnimatedDungeonProp
{
	public Chocolate01BlueProp()
	{
		// Passes the same arguments as Chocolate01GreenProp, so the two props differ only in
		// texture.
		super(false, false, false, 20, 12, 150L, true);
	}

	@Override public final String getTexturePath() { return "dungeon/props/chocolate_1_blue.png"; }
	/**
	 * Reads index 0 on each call. An empty rewards array throws ArrayIndexOutOfBoundsException,
	 * and a null singleton or array throws NullPointerException.
	 */
	@Override public final InventoryItem createItem() { return DungeonParameter.instance.getExtraRewards()[0]; }
	@Override public final TileType getTileType() { return TileType.PROP_SMALL; }
	/**
	 * Overrides the base tile span with 8; none of the static props in these files override it.
	 */
	@Override public final int getTileSpan() { return 8; }
	@Override public final boolean isInteractable() { return true; }
	/**
	 * Matches only when value is false, inverting the state it is given.
	 */
	@Override public final boolean matchesState(boolean value) { return !value; }

	@Override
	public final void initialize()
	{
		// Stops the shared harvest sound held by the DungeonScene singleton.
		DungeonScene.instance.harvestSound.stop();
	}

	@Override
	public final void update()
	{
		// Starts that same shared sound for the harvest animation.
		DungeonScene.instance.harvestSound.play();
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int rand)
	{
		// Sixteen types pass: DIRTFLOOR, the 12 non-centre dirt patch tiles and 3 bottom-side
		// unwalkable tiles. DIRTPATCH_CENTER returns false, and a null tileType throws
		// NullPointerException.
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
