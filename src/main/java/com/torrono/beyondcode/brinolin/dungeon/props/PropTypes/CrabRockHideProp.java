/*
 * A rock prop set off by a nearby actor. triggerAction plays one of three randomly chosen frame
 * sequences and returns the float tied to that branch. onTriggered then runs a short sequence that
 * hands control to a CrabHideListener. The prop has no sound, gives no item, is not interactable
 * and accepts either state in matchesState. It can be placed only on dirt patch, lower unwalkable
 * dirt and dirt floor tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.ProximityDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CrabHideListener;
import dortador.EventHandler;
import dortador.PropActor;
import app.ui.ZOrderEntityGroup;
import shape.Shape;

public class CrabRockHideProp extends ProximityDungeonProp {

	public CrabRockHideProp() {
		super(12F);
	}

	@Override
	public final void initialize() {
	}

	@Override
	public final String getTexturePath() {
		return "dungeon/props/crab_rock_hide.png";
	}

	@Override
	public final int getTileSpan() {
		return 18;
	}

	@Override
	public final String getSoundPath() {
		return null;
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
	public final float triggerAction(PropActor actor) {
		EventHandler evt = new EventHandler(10, this, actor);

		// Each branch pairs a frame list with its own return value: branch 0 plays 4 frames and
		// returns 3.6F, and branch 1 plays 12 frames and returns 9.0F. A roll outside 0 to 2
		// matches no case and falls through to 0F.
		switch (CommonUtils.randomInt(0, 2)) {
			case 0:
				actor.animate(250, new int[] {0, 1, 2, 1}, 4, evt);
				return 3.6F;
			case 1:
				actor.animate(250, new int[] {0, 1, 2, 3, 4, 3, 2, 1, 0, 5, 6, 5}, 3, evt);
				return 9.0F;
			case 2:
				actor.animate(250, new int[] {0, 7, 8, 9, 10, 11, 8, 2, 1}, 0, evt);
				return 2.3F;
		}
		return 0F;
	}

	@Override
	public final void onTriggered(PropActor actor) {
		// This passes 100 where every triggerAction branch passes 250. It also gives the actor a
		// CrabHideListener built from the same actor in place of an EventHandler.
		actor.animate(100, new int[] {0, 12, 13}, 0, new CrabHideListener(actor, 12));
	}

	@Override
	public final boolean matchesState(boolean state) {
		return true;
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int pathLevel) {
		// pathLevel is ignored, so only the tile type decides. Any type not listed returns false.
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

	@Override
	public final void renderEntity(Shape entity, boolean flash, DungeonWalker dungeonScene, ZOrderEntityGroup objectGroup) {

		// Collision is resolved only when a group is given, and always before super.renderEntity,
		// using the inherited solid and renderBehind fields. With a null group the prop is drawn
		// without this step.
		if (objectGroup != null)
			objectGroup.resolveCollision(dungeonScene, entity, solid, renderBehind);

		super.renderEntity(entity, flash, dungeonScene, objectGroup);
	}
}
