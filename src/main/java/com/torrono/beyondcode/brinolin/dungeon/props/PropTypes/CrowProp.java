/*
 * A crow prop that shows a random idle reaction when triggered and, in onTriggered, flies off
 * along a two-point path while a flap animation plays. Three of the four idle branches set a fixed
 * tile index and return a float. The fourth puts a two-frame animation on manaLayer with an
 * EventHandler listener and returns 0F. The flight direction is read from auxList at the actor's
 * propIndex. That element must be a non-null Boolean, because the cast throws ClassCastException
 * for any other type and unboxing throws NullPointerException for null.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.battle.actor.MusicEffectEventHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.ProximityDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

import app.event.util.EasingFunction;

import modifier.DelayModifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.ScaleEffect;
import modifier.SequenceModifier;

import dortador.EventHandler;
import dortador.PropActor;

public class CrowProp extends ProximityDungeonProp {

	public CrowProp() {
		super(0F);
	}

	@Override
	public final void initialize() {
	}

	@Override
	public final String getTexturePath() {
		return "dungeon/props/crow.png";
	}

	@Override
	public final int getTileSpan() {
		return 8;
	}

	@Override
	public final String getSoundPath() {
		return "effect/wingflap.ogg";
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
		// Branches 0, 1 and 3 show tiles 0, 1 and 4 and return 0.6F, 0.6F and 0.3F. Branch 2
		// breaks out of the switch, and a roll outside 0 to 3 also skips every case. Both end at
		// the final return 0F.
		int anim = CommonUtils.randomInt(0, 3);

		switch (anim) {
			case 0:
				actor.currentTileIndex = 0;
				return 0.6F;
			case 1:
				actor.currentTileIndex = 1;
				return 0.6F;
			case 2:
				long[] animationDurations = new long[] {450, 150};
				int[] animationFrames = new int[] {2, 3};
				EventHandler alertAnim = new EventHandler(11, this, actor);

				// Frames 2 and 3 go with durations 450 and 150, and the count passed is
				// animationFrames.length, which is 2 here. Adding a frame therefore means adding a
				// duration as well.
				actor.manaLayer.setFrames(animationDurations, animationFrames.length, animationFrames, 3);
				actor.setAnimationListener(alertAnim);
				break;
			case 3:
				actor.currentTileIndex = 4;
				return 0.3F;
		}
		return 0F;
	}

	@Override
	public final void onTriggered(PropActor actor) {
		// Fly off to the left or right depending on the actor's stored direction
		float flySpeed = (boolean) auxList.get(actor.propIndex) ? -300F : 300F;

		// Frames 6 and 7 alternate at 150 each with no listener. The movement below carries the
		// only handler.
		actor.animateTimed(new long[] {150, 150}, new int[] {6, 7}, 1000, null);
		MovePath movePath = new MovePath(2);
		movePath.addPoint(actor.offsetX, actor.offsetY);
		// The end point is shifted by flySpeed on x and always by -300F on y. For example, from an
		// offset of (40, 100) with a true flag, the crow heads to (-260, -200).
		movePath.addPoint(actor.offsetX + flySpeed, actor.offsetY - 300F);
		MusicEffectEventHandler triggerHandler = new MusicEffectEventHandler(13);
		// Two modifiers are combined in one ParallelModifier. The first is a 2F move with sineIn
		// easing that carries the MusicEffectEventHandler. The second is a sequence of a 1.3F
		// DelayModifier followed by ScaleEffect(0.7F, 1).
		actor.registerEntityModifier(new ParallelModifier(null, new MoveAction(2F, movePath, triggerHandler, null, EasingFunction.sineIn()),
				new SequenceModifier(null, null, new DelayModifier(1.3F), new ScaleEffect(0.7F, 1))));
	}

	@Override
	public final boolean matchesState(boolean state) {
		// Returns false whatever state is passed.
		return false;
	}

	@Override
	public final boolean canPlaceOn(TileType tileType, int pathLevel) {
		// pathLevel is ignored. The 17 dirt tile types listed return true and every other type
		// returns false.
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
