/*
 * A static dead-bush prop that supplies only its texture and placement rules. initialize and
 * update do nothing, createItem returns null, it is not interactable, and matchesState is false
 * for either state. Its constructor passes the same five leading values as DeadBush01Prop, but to
 * StaticDungeonProp and without the trailing 250L and true.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class DeadBush02Prop extends StaticDungeonProp {

	public DeadBush02Prop() {
		super(true, false, false, 0F, 18F);
	}

	@Override
	public final void initialize() {
	}

	@Override
	public final String getTexturePath() {
		return "dungeon/props/deadbush_2.png";
	}

	@Override
	public final boolean matchesState(boolean state) {
		return false;
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int pathLevel) {
		// The accepted set is the same as DeadBush01Prop's, STONEWALL_TOP included. pathLevel is
		// ignored, and unlisted types return false.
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
			case STONEWALL_TOP:
				return true;
			default:
				return false;
		}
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
}
