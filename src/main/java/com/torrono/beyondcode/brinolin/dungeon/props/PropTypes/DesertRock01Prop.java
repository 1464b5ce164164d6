/*
 * A static desert rock with no item and no interaction, whose empty initialize and update bodies
 * leave it inert. matchesState returns true for either state. It passes the same five leading
 * constructor values as DesertBeetProp, but to StaticDungeonProp.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class DesertRock01Prop extends StaticDungeonProp {

	public DesertRock01Prop() {
		super(false, false, false, 20F, 10F);
	}

	@Override
	public final void initialize() {
	}

	@Override
	public final String getTexturePath() {
		return "dungeon/props/desert_rock_1.png";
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
		return true;
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int pathLevel) {
		// Accepts the same 14 tile types as DesertBeetProp, so it never lands on DIRTUNWALKABLE
		// tiles or STONEWALL_TOP. pathLevel is ignored.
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
