/*
 * Supplies the THIEF_MASTER actor's tile sequences for each pose and facing, which the
 * ActorAbstract base drives through these overrides. The text getters return null. The play
 * methods turn a Direction, plus a fast flag or a speed code, into one tile or a looping tile
 * list. Its walk animation handles only speed codes 0 and 1. For speed 1, every facing except DOWN
 * falls back to the idle pose, using the inherited fastMove field.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import scene.SceneContext;
import geometry.TiledTextureRegion;

public class ThiefMasterActor extends ActorAbstract {
	public static final ActorType actorType = ActorType.THIEF_MASTER;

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
		return 1;
	}

	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	public final String getIdleAnimation() {
		return null;
	}

	@Override
	public final String getWalkAnimation() {
		return null;
	}

	@Override
	public final String getTalkAnimation(final boolean first) {
		return null;
	}

	@Override
	public final String getSitAnimation() {
		return null;
	}

	@Override
	public final String getSpeechText(final boolean first) {
		return null;
	}

	@Override
	public final String getNameText() {
		return null;
	}

	@Override
	public final void playIdleAnimation(final Direction dir, final boolean fast) {
		// Fast mode holds the first tile of DOWN, LEFT or RIGHT for 1250 and then the second for
		// 250, for example 27 then 28 for LEFT; UP shows tile 24 alone.
		if (fast) {
			switch (dir) {
				case DOWN:
					this.animateFrames(new long[] { 1250L, 250L }, new int[] { 20, 21 });
					return;
				case LEFT:
					this.animateFrames(new long[] { 1250L, 250L }, new int[] { 27, 28 });
					return;
				case RIGHT:
					this.animateFrames(new long[] { 1250L, 250L }, new int[] { 31, 32 });
					return;
				case UP:
					this.showFrame(24);
					return;
				default: return;
			}
		}

		switch (dir) {
			case DOWN:
				// Plays the first tile and the last two three times, then swaps in the second tile
				// once: 20, 22, 23 three times, then 21, 22, 23, twelve steps or 3000 per loop at
				// 250.
				this.animateFrames(250L, new int[] { 20, 22, 23, 20, 22, 23, 20, 22, 23, 21, 22, 23 }, Integer.MAX_VALUE, null);
				return;
			case LEFT:
				this.animateFrames(250L, new int[] { 27, 29, 30, 27, 29, 30, 27, 29, 30, 28, 29, 30 }, Integer.MAX_VALUE, null);
				return;
			case RIGHT:
				this.animateFrames(250L, new int[] { 31, 33, 34, 31, 33, 34, 31, 33, 34, 32, 33, 34 }, Integer.MAX_VALUE, null);
				return;
			case UP:
				// UP uses its own four-step bounce, 24, 25, 26, 25, unlike the other facings.
				this.animateFrames(250L, new int[] { 24, 25, 26, 25 }, Integer.MAX_VALUE, null);
				return;
			default: return;
		}
	}

	@Override
	public final void playWalkAnimation(final Direction dir, final int spd) {
		if (spd == 0) {
			switch (dir) {
				case DOWN:
					// Speed 0 loops three tiles per facing, in the block from 47 to 58.
					this.animateFrames(250L, new int[] { 47, 48, 49 }, Integer.MAX_VALUE, null);
					return;
				case LEFT:
					this.animateFrames(250L, new int[] { 53, 54, 55 }, Integer.MAX_VALUE, null);
					return;
				case RIGHT:
					this.animateFrames(250L, new int[] { 56, 57, 58 }, Integer.MAX_VALUE, null);
					return;
				case UP:
					this.animateFrames(250L, new int[] { 50, 51, 52 }, Integer.MAX_VALUE, null);
					return;
				default: return;
			}
		}

		// Only speeds 0 and 1 animate; speed 2 and above, or a negative code, return without
		// changing anything.
		if (spd != 1) {
			return;
		}

		switch (dir) {
			case DOWN:
				// DOWN goes back to 59 between the two alternates, 60 and 61, in a four-step loop.
				this.animateFrames(250L, new int[] { 59, 60, 59, 61 }, Integer.MAX_VALUE, null);
				break;
			default:
				// The other facings fall back to the idle pose, still or animated according to
				// fastMove at call time.
				this.playIdleAnimation(dir, this.fastMove);
				return;
		}
	}

	@Override
	public final void playStandAnimation(final Direction dir) {
		switch (dir) {
			case DOWN:
				// The stand pose loops three tiles per facing, from 35 to 46.
				this.animateFrames(250L, new int[] { 35, 36, 37 }, Integer.MAX_VALUE, null);
				return;
			case LEFT:
				this.animateFrames(250L, new int[] { 41, 42, 43 }, Integer.MAX_VALUE, null);
				return;
			case RIGHT:
				this.animateFrames(250L, new int[] { 44, 45, 46 }, Integer.MAX_VALUE, null);
				return;
			case UP:
				this.animateFrames(250L, new int[] { 38, 39, 40 }, Integer.MAX_VALUE, null);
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
				// Five tiles per facing play out and back in an eight-step loop; the caller sets
				// the delay per frame.
				this.animateFrames(delay, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				this.animateFrames(delay, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				this.animateFrames(delay, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null);
				break;
			case UP:
				this.animateFrames(delay, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null);
				break;
		}
	}

	public ThiefMasterActor(final float x, final float y, final TiledTextureRegion textureRegion, final TiledTextureRegion shadowRegion, final boolean flag, final SceneType type, final SceneContext sceneContext, final float width,
			final float speed) {
		super(x, y, textureRegion, shadowRegion, flag, type, sceneContext, width, speed);
	}
}
