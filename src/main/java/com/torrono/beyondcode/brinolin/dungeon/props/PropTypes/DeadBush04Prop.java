/*
 * An animated dead-bush prop spanning 3 tiles that behaves exactly like DeadBush03Prop apart from
 * its texture. Both use the same constructor values, have no item or interaction, have empty
 * initialize and update bodies, return false from matchesState and follow the same placement list.
 * A change meant for every bush must be repeated in each class, because the placement lists are
 * copied rather than shared.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class DeadBush04Prop extends AnimatedDungeonProp {

	public DeadBush04Prop() {
		super(true, false, false, 0F, 18F, 250L, true);
	}

	@Override
	public final void initialize() {
	}

	@Override
	public final String getTexturePath() {
		return "dungeon/props/deadbush_4.png";
	}

	@Override
	public final int getTileSpan() {
		return 3;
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
		// Accepts the 17 dirt types and nothing else; STONEWALL_TOP and all other tiles return
		// false. pathLevel has no effect.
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
