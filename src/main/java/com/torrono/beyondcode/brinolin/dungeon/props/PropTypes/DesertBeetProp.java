/*
 * A harvestable desert beet prop. It is interactable, accepts either state, and each createItem
 * call builds a new InventoryItem of ITEM_IN_DesertBeet with quantity 1. initialize and update
 * both act on the single harvestSound held by DungeonScene.instance. That instance must be
 * non-null when they run, or a NullPointerException is thrown. The order in which the caller
 * invokes them decides whether the sound is left playing.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class DesertBeetProp extends AnimatedDungeonProp {

	public DesertBeetProp() {
		super(false, false, false, 20F, 10F, 250L, true);
	}

	@Override
	public final void initialize() {
		// Stops the shared harvestSound on the scene that update started.
		DungeonScene.instance.harvestSound.stop();
	}

	@Override
	public final String getTexturePath() {
		return "dungeon/props/desert_beet.png";
	}

	@Override
	public final int getTileSpan() {
		return 6;
	}

	@Override
	public final InventoryItem createItem() {
		// A fresh item is created per call, so callers do not share one InventoryItem between
		// harvests.
		return new InventoryItem(InventoryType.ITEM_IN_DesertBeet, 1);
	}

	@Override
	public final TileType getTileType() {
		return TileType.PROP_SMALL;
	}

	@Override
	public final boolean isInteractable() {
		return true;
	}

	@Override
	public final void update() {
		// Starts the shared harvest sound for the harvest animation; initialize stops it.
		DungeonScene.instance.harvestSound.play();
	}

	@Override
	public final boolean matchesState(boolean state) {
		return true;
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int pathLevel) {
		// Only the 13 dirt patch types and DIRTFLOOR are accepted, and pathLevel is ignored. The
		// DIRTUNWALKABLE tiles that the bushes, crow and crab rock allow return false here.
		switch (tileType) {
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
			case DIRTFLOOR:
				return true;
			default:
				return false;
		}
	}

}
