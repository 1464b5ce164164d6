/*
 * A static dead-bush prop with no item or interaction and empty initialize and update bodies.
 * matchesState is false for either state. Its constructor flips the first two booleans compared
 * with DeadBush02Prop, passing false then true, while keeping 0F and 18F. Its placement list
 * leaves out STONEWALL_TOP.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class DeadBush05Prop extends StaticDungeonProp {

	public DeadBush05Prop() {
		super(false, true, false, 0F, 18F);
	}

	@Override
	public final void initialize() {
	}

	@Override
	public final String getTexturePath() {
		return "dungeon/props/deadbush_5.png";
	}

	@Override
	public final InventoryItem createItem() {
		return null;
	}

	@Override
	public final TileType getTileType() {
		return TileType.PROP_SMALL;
	}

	@Override
	public final boolean isInteractable() {
		return false;
	}

	@Override
	public final void update() {
	}

	@Override
	public final boolean matchesState(boolean state) {
		return false;
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int pathLevel) {
		// Only the 17 listed dirt types return true, whatever pathLevel is. Every other type falls
		// to the default false.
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
			case DIRTUNWALKABLE_BOTTOM:
			case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
			case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
			case DIRTFLOOR:
				return true;
			default:
				return false;
		}
	}

}
