/*
 * Supplies the THIEF_MASTER_EVIL actor's tile sequences to the ActorAbstract base, and most
 * facings get no animation. The text getters return null, and getStandFrame returns
 * Integer.MIN_VALUE. playIdleAnimation ignores its fast flag, and playWalkAnimation ignores its
 * direction, choosing a sequence only from the speed code, 0 to 3.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import scene.SceneContext;
import geometry.TiledTextureRegion;

public class ThiefMasterEvilActor extends ActorAbstract {
	public static final ActorType actorType = ActorType.THIEF_MASTER_EVIL;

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
		return Integer.MIN_VALUE;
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
		// Only DOWN and UP are handled. DOWN bounces 3, 4, 5, 4 three times and then plays 3, 4,
		// 6, 4, so tile 6 replaces 5 once in sixteen steps, 4000 per loop at 250.
		switch (dir) {
			case DOWN:
				this.animateFrames(250L, new int[] { 3, 4, 5, 4, 3, 4, 5, 4, 3, 4, 5, 4, 3, 4, 6, 4 }, Integer.MAX_VALUE, null);
				return;
			case UP:
				// UP writes currentTileIndex directly instead of calling showFrame or
				// animateFrames.
				this.currentTileIndex = 12;
				return;
			default: return;
		}
	}

	@Override
	public final void playWalkAnimation(final Direction dir, final int spd) {
		// The nested checks settle spd from the innermost out: 3 plays 23, 24; 2 bounces 16 to 18;
		// 1 bounces 13 to 15; any other non-zero value returns.
		if (spd != 0) {
			if (spd != 1) {
				if (spd != 2) {
					if (spd != 3) {
						return;
					}

					this.animateFrames(250L, new int[] { 23, 24 }, Integer.MAX_VALUE, null);
					return;
				}

				this.animateFrames(250L, new int[] { 16, 17, 18, 17 }, Integer.MAX_VALUE, null);
				return;
			}

			this.animateFrames(250L, new int[] { 13, 14, 15, 14 }, Integer.MAX_VALUE, null);
			return;
		}

		// Speed 0 holds tile 10 for 1250, then shows 11 for 250.
		this.animateFrames(new long[] { 1250L, 250L }, new int[] { 10, 11 });
	}

	@Override
	public final void playStandAnimation(final Direction dir) {
		// Only DOWN has a stand pose; other facings leave the sprite as it is.
		if (dir == Direction.DOWN) {
			this.animateFrames(250L, new int[] { 7, 8, 9, 8 }, Integer.MAX_VALUE, null);
		}
	}

	@Override
	public final void animateWalk(final Direction dir, final long delay) {
		// DOWN plays a five-tile out-and-back loop and LEFT a three-tile bounce; other facings do
		// nothing.
		switch (dir) {
			case DOWN:
				this.animateFrames(delay, new int[] { 25, 26, 27, 28, 29, 28, 27, 26 }, Integer.MAX_VALUE, null);
				return;
			case LEFT:
				this.animateFrames(delay, new int[] { 0, 1, 2, 1 }, Integer.MAX_VALUE, null);
				return;
			default: return;
		}
	}

	public ThiefMasterEvilActor(final float x, final float y, final TiledTextureRegion textureRegion, final TiledTextureRegion shadowRegion, final boolean flag, final SceneType type, final SceneContext sceneContext, final float width,
			final float speed) {
		super(x, y, textureRegion, shadowRegion, flag, type, sceneContext, width, speed);
	}
}
