/*
 * Supplies the STEWARD actor's tile sequences for each pose and facing, which the ActorAbstract
 * base runs through these overridden hooks. Each play method maps a Direction, plus a fast flag or
 * a speed code, either to one tile through showFrame or to a looping tile list through
 * animateFrames. The tiles come in blocks of three per facing. The text getters all return null,
 * and the constructor passes its arguments to the base unchanged. playWalkAnimation reads the
 * inherited fastMove field, so its fallback to the idle pose depends on that state at call time.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import scene.SceneContext;
import geometry.TiledTextureRegion;

public class StewardActor extends ActorAbstract {
	/**
	 * Static copy of the value that getActorType returns, readable without an instance.
	 */
	public static final ActorType actorType = ActorType.STEWARD;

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
	public final String getTalkAnimation(boolean first) {
		return null;
	}

	@Override
	public final String getSitAnimation() {
		return null;
	}

	@Override
	public final String getSpeechText(boolean first) {
		return null;
	}

	@Override
	public final String getNameText() {
		return null;
	}

	@Override
	public final void playIdleAnimation(final Direction dir, final boolean fast) {
		// Fast mode freezes on the first tile of that facing's idle block instead of cycling; for
		// DOWN that is tile 20 out of 20, 21, 22.
		if (fast) {
			switch (dir) {
				case DOWN:
					this.showFrame(20);
					return;
				case LEFT:
					this.showFrame(26);
					return;
				case RIGHT:
					this.showFrame(29);
					return;
				case UP:
					this.showFrame(23);
					return;
				default: return;
			}
		}

		switch (dir) {
			case DOWN:
				// Each facing loops its three tiles at 250 per frame, passing Integer.MAX_VALUE as
				// the repeat argument and null as the last.
				this.animateFrames(250L, new int[] { 20, 21, 22 }, Integer.MAX_VALUE, null);
				return;
			case LEFT:
				this.animateFrames(250L, new int[] { 26, 27, 28 }, Integer.MAX_VALUE, null);
				return;
			case RIGHT:
				this.animateFrames(250L, new int[] { 29, 30, 31 }, Integer.MAX_VALUE, null);
				return;
			case UP:
				this.animateFrames(250L, new int[] { 23, 24, 25 }, Integer.MAX_VALUE, null);
				return;
			default: return;
		}
	}

	@Override
	public final void playWalkAnimation(final Direction dir, final int spd) {
		// Speed 0 loops a separate three-tile block per facing, from 44 to 55.
		if (spd == 0) {
			switch (dir) {
				case DOWN:
					this.animateFrames(250L, new int[] { 44, 45, 46 }, Integer.MAX_VALUE, null);
					return;
				case LEFT:
					this.animateFrames(250L, new int[] { 50, 51, 52 }, Integer.MAX_VALUE, null);
					return;
				case RIGHT:
					this.animateFrames(250L, new int[] { 53, 54, 55 }, Integer.MAX_VALUE, null);
					return;
				case UP:
					this.animateFrames(250L, new int[] { 47, 48, 49 }, Integer.MAX_VALUE, null);
					return;
				default: return;
			}
		}

		// Read once before branching, so both idle fallbacks below use the same fastMove value.
		final boolean fast = this.fastMove;
		if (spd == 1) {
			switch (dir) {
				case DOWN:
					this.animateFrames(250L, new int[] { 56, 57, 58, 57 }, Integer.MAX_VALUE, null);
					return;
				case LEFT:
				case RIGHT:
				case UP:
					// Only DOWN has a speed-1 sequence; the other facings fall back to the idle
					// pose, still or looping as fastMove decides.
					this.playIdleAnimation(dir, fast);
					return;
				default: return;
			}
		}
		else if (spd != 2) {
			// A speed code other than 0, 1 or 2 leaves the current animation untouched.
			return;
		}

		switch (dir) {
			case DOWN:
				// Plays 59 up to 64 and back down in eleven steps; both arrays have eleven
				// entries, so each tile gets its own duration, and 64 is held 600 against 250 for
				// the rest, 3100 per pass.
				this.animateFrames(new long[] { 250L, 250L, 250L, 250L, 250L, 600L, 250L, 250L, 250L, 250L, 250L }, new int[] { 59, 60, 61, 62, 63, 64, 63, 62, 61, 60, 59 });
				return;
			default:
				this.playIdleAnimation(dir, fast);
				return;
		}
	}

	@Override
	public final void playStandAnimation(final Direction dir) {
		switch (dir) {
			case DOWN:
				// The stand pose loops three tiles per facing, in the block from 32 to 43.
				this.animateFrames(250L, new int[] { 32, 33, 34 }, Integer.MAX_VALUE, null);
				return;
			case LEFT:
				this.animateFrames(250L, new int[] { 38, 39, 40 }, Integer.MAX_VALUE, null);
				return;
			case RIGHT:
				this.animateFrames(250L, new int[] { 41, 42, 43 }, Integer.MAX_VALUE, null);
				return;
			case UP:
				this.animateFrames(250L, new int[] { 35, 36, 37 }, Integer.MAX_VALUE, null);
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
				// Five tiles per facing play out and back, 0 to 4 and then 3 to 1, so the
				// eight-step loop returns to its start without doubling an end tile; the caller
				// supplies the per-frame delay.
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

	public StewardActor(final float x, final float y, final TiledTextureRegion textureRegion, final TiledTextureRegion shadowRegion, final boolean flag, final SceneType scene, final SceneContext sceneContext, final float speedX, final float speedY) {
		super(x, y, textureRegion, shadowRegion, flag, scene, sceneContext, speedX, speedY);
	}
}
