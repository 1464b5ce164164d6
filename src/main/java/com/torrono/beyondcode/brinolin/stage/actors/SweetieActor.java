/*
 * Supplies the SWEETIE actor's tile sequences and haggle text keys to the ActorAbstract base. Each
 * of the six string getters builds a key from the "actor_haggle_" prefix, ActorType.SWEETIE, a
 * suffix and a number from CommonUtils.randomInt, so repeated calls can return different keys. The
 * play methods map a Direction, plus a fast flag or a speed code, to one tile or to a tile list.
 * In the speed-1 and speed-2 walk cases, every facing except DOWN falls back to the idle pose.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import scene.SceneContext;
import geometry.TiledTextureRegion;
import app.battle.effect.EffectHelper;

public class SweetieActor extends ActorAbstract {
	public static final ActorType actorType = ActorType.SWEETIE;

	@Override
	public final ActorType getActorType() {
		return actorType;
	}

	@Override
	public final Color getTintColor() {
		return Color.a;
	}

	@Override
	public final int getStandFrame() {
		return 2;
	}

	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	public final String getIdleAnimation() {
		// Builds a "_fail" key with randomInt bounds 1 and 4, as most getters here do;
		// getSitAnimation and getNameText pass 5 and so draw from a wider range.
		return EffectHelper.joinWithType("actor_haggle_", ActorType.SWEETIE, "_fail", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getWalkAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", ActorType.SWEETIE, "_fail_response", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getTalkAnimation(final boolean first) {
		// first selects the "_reject_first" suffix and otherwise "_reject"; both draw their number
		// the same way.
		return first
			? EffectHelper.joinWithType("actor_haggle_", ActorType.SWEETIE, "_reject_first", CommonUtils.randomInt(1, 4))
			: EffectHelper.joinWithType("actor_haggle_", ActorType.SWEETIE, "_reject", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getSitAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", ActorType.SWEETIE, "_start", CommonUtils.randomInt(1, 5));
	}

	@Override
	public final String getSpeechText(final boolean first) {
		// The first flag is ignored, so both cases share the same "_success" key pool.
		return EffectHelper.joinWithType("actor_haggle_", ActorType.SWEETIE, "_success", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getNameText() {
		return EffectHelper.joinWithType("actor_haggle_", ActorType.SWEETIE, "_success_response", CommonUtils.randomInt(1, 5));
	}

	@Override
	public final void playIdleAnimation(final Direction dir, final boolean fast) {
		// In fast mode DOWN, LEFT and RIGHT hold one tile for 1250 and then show the next for 250,
		// for example 21 then 22 for DOWN, 1500 per pass; UP shows tile 23 alone.
		if (fast) {
			switch (dir) {
				case DOWN:
					this.animateFrames(new long[] { 1250L, 250L }, new int[] { 21, 22 });
					return;
				case LEFT:
					this.animateFrames(new long[] { 1250L, 250L }, new int[] { 26, 27 });
					return;
				case RIGHT:
					this.animateFrames(new long[] { 1250L, 250L }, new int[] { 29, 30 });
					return;
				case UP:
					this.showFrame(23);
					return;
				default: return;
			}
		}

		switch (dir) {
			case DOWN:
				// Alternates the first two tiles of the facing and ends on the third, so tile 22
				// appears once in each six-step loop, 1500 long at 250 per frame.
				this.animateFrames(250L, new int[] { 20, 21, 20, 21, 20, 22 }, Integer.MAX_VALUE, null);
				return;
			case LEFT:
				this.animateFrames(250L, new int[] { 25, 26, 25, 26, 25, 27 }, Integer.MAX_VALUE, null);
				return;
			case RIGHT:
				this.animateFrames(250L, new int[] { 28, 29, 28, 29, 28, 30 }, Integer.MAX_VALUE, null);
				return;
			case UP:
				this.animateFrames(250L, new int[] { 23, 24 }, Integer.MAX_VALUE, null);
				return;
			default: return;
		}
	}

	@Override
	public final void playWalkAnimation(final Direction dir, final int spd) {
		if (spd == 0) {
			switch (dir) {
				case DOWN:
					this.animateFrames(250L, new int[] { 47, 48 }, Integer.MAX_VALUE, null);
					return;
				case LEFT:
					this.animateFrames(250L, new int[] { 50, 51 }, Integer.MAX_VALUE, null);
					return;
				case RIGHT:
					this.animateFrames(250L, new int[] { 52, 53 }, Integer.MAX_VALUE, null);
					return;
				case UP:
					// UP reuses tile 23, the still UP idle tile, as the second frame after 49.
					this.animateFrames(250L, new int[] { 49, 23 }, Integer.MAX_VALUE, null);
					return;
				default: return;
			}
		}

		// Read once, so both speed fallbacks pass the same fastMove value to playIdleAnimation.
		final boolean fast = this.fastMove;
		if (spd == 1) {
			switch (dir) {
				case DOWN:
					// Seven steps alternate 54 and 55 at 250 each, then 56 is held for 1000; eight
					// durations pair with eight tiles, 2750 per pass.
					this.animateFrames(new long[] { 250L, 250L, 250L, 250L, 250L, 250L, 250L, 1000L }, new int[] { 54, 55, 54, 55, 54, 55, 54, 56 });
					return;
				default:
					this.playIdleAnimation(dir, fast);
					return;
			}
		}
		else if (spd != 2) {
			// A speed code other than 0, 1 or 2 changes nothing.
			return;
		}

		switch (dir) {
			case DOWN:
				// break ends the method here, the same as the returns in the other cases.
				this.animateFrames(250L, new int[] { 57, 58, 59, 58 }, Integer.MAX_VALUE, null);
				break;
			default:
				this.playIdleAnimation(dir, fast);
				return;
		}
	}

	@Override
	public final void playStandAnimation(final Direction dir) {
		switch (dir) {
			case DOWN:
				// The stand pose loops four tiles per facing, across the block from 31 to 46.
				this.animateFrames(250L, new int[] { 31, 32, 33, 34 }, Integer.MAX_VALUE, null);
				return;
			case LEFT:
				this.animateFrames(250L, new int[] { 39, 40, 41, 42 }, Integer.MAX_VALUE, null);
				return;
			case RIGHT:
				this.animateFrames(250L, new int[] { 43, 44, 45, 46 }, Integer.MAX_VALUE, null);
				return;
			case UP:
				this.animateFrames(250L, new int[] { 35, 36, 37, 38 }, Integer.MAX_VALUE, null);
				return;
			default: return;
		}
	}

	@Override
	public final void animateWalk(final Direction dir, final long delay) {
		// A direction outside the four cases does nothing, and a null dir throws
		// NullPointerException from the enum switch.
		switch (dir) {
			case DOWN:
				// Walk cycles play three tiles per facing straight through and loop, using the
				// caller's delay per frame.
				this.animateFrames(delay, new int[] { 0, 1, 2 }, Integer.MAX_VALUE, null);
				return;
			case LEFT:
				this.animateFrames(delay, new int[] { 10, 11, 12 }, Integer.MAX_VALUE, null);
				return;
			case RIGHT:
				this.animateFrames(delay, new int[] { 13, 14, 15 }, Integer.MAX_VALUE, null);
				return;
			case UP:
				this.animateFrames(delay, new int[] { 3, 4, 5 }, Integer.MAX_VALUE, null);
				return;
		}
	}

	public SweetieActor(final float x, final float y, final TiledTextureRegion textureRegion, final TiledTextureRegion shadowRegion, final boolean flag, final SceneType type, final SceneContext sceneContext, final float width,
			final float speed) {
		super(x, y, textureRegion, shadowRegion, flag, type, sceneContext, width, speed);
	}
}
