/*
 * Drives one sprite actor's animation on top of ActorAbstract by mapping a Direction, a freshness
 * flag or a pose index to fixed runs of tile indices. These are passed to the inherited
 * animateFrames or showFrame. Tiles 0–19 hold walk cycles, 20–33 idle, 34–45 standing, and 46–54
 * three extra poses that exist only facing DOWN. Every text getter returns null and getStandFrame
 * returns Integer.MIN_VALUE. The only shared state read is the inherited fastMove field.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class BotanistActor extends ActorAbstract {
	public static final ActorType ACTOR_TYPE = ActorType.BOTANIST;

	// -----------------------------------------------------------
	// Constructor
	// -----------------------------------------------------------

	public BotanistActor(final float pX, final float pY, final TiledTextureRegion pActorTextureRegion, final TiledTextureRegion pRestingActorTextureRegion, final boolean pHasMsg,
			final SceneType pSceneType, final SceneContext pSceneContext, final float pMsgFade, final float pMsgDuration) {
		super(pX, pY, pActorTextureRegion, pRestingActorTextureRegion, pHasMsg, pSceneType, pSceneContext, pMsgFade, pMsgDuration);
	}

	@Override
	public void animateWalk(final Direction pDirection, final long pDuration) {
		// Each direction sweeps five tiles forward and back, for example DOWN 0,1,2,3,4,3,2,1, at
		// pDuration per tile. A null pDirection throws NullPointerException here.
		switch (pDirection) {
			case UP:
				this.animateFrames(pDuration, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null);
				break;
			case DOWN:
				this.animateFrames(pDuration, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				this.animateFrames(pDuration, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				this.animateFrames(pDuration, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null);
				break;
		}
	}

	@Override
	public ActorType getActorType() {
		return ACTOR_TYPE;
	}

	@Override
	public Color getTintColor() {
		return Color.a;
	}

	@Override
	public int getStandFrame() {
		return Integer.MIN_VALUE;
	}

	@Override
	public int getWalkFrames() {
		return 0;
	}

	@Override
	public String getIdleAnimation() {
		return null;
	}

	@Override
	public String getWalkAnimation() {
		return null;
	}

	@Override
	public String getTalkAnimation(final boolean pWrong) {
		return null;
	}

	@Override
	public String getSitAnimation() {
		return null;
	}

	@Override
	public String getSpeechText(final boolean pRight) {
		return null;
	}

	@Override
	public String getNameText() {
		return null;
	}

	@Override
	public void playIdleAnimation(final Direction pDirection, final boolean pFresh) {
		// When fresh, DOWN and LEFT hold a tile for 1250 ms and then the next for 250 ms. UP and
		// RIGHT each show a single still tile, 24 and 31.
		if (pFresh) {
			switch (pDirection) {
				case DOWN:
					this.animateFrames(new long[] { 1250L, 250L }, new int[] { 20, 21 });
					break;
				case UP:
					this.showFrame(24);
					break;
				case LEFT:
					this.animateFrames(new long[] { 1250L, 250L }, new int[] { 27, 28 });
					break;
				case RIGHT:
					this.showFrame(31);
					break;
			}
		} else {
			switch (pDirection) {
				case DOWN:
					this.animateFrames(250L, new int[] { 20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22 }, Integer.MAX_VALUE, null);
					break;
				case UP:
					this.animateFrames(250L, new int[] { 24, 25, 26, 25 }, Integer.MAX_VALUE, null);
					break;
				case LEFT:
					this.animateFrames(250L, new int[] { 27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29 }, Integer.MAX_VALUE, null);
					break;
				case RIGHT:
					// RIGHT has only a four-tile loop, 31,32,33,32. DOWN and LEFT instead
					// interleave a second rest tile into a twelve-tile pass lasting 3 s.
					this.animateFrames(250L, new int[] { 31, 32, 33, 32 }, Integer.MAX_VALUE, null);
					break;
			}
		}
	}

	@Override
	public void playWalkAnimation(final Direction pDirection, final int pFrame) {
		// Only DOWN has poses: pFrame 0, 1 and 2 select tiles 46–48, 49–51 and 52–54. Any other
		// pFrame with DOWN starts nothing. Every other direction ignores pFrame and plays the idle
		// animation, using fastMove as the freshness flag.
		switch (pDirection) {
			case DOWN:
				if (pFrame == 0) {
					this.animateFrames(250L, new int[] { 46, 47, 48, 47 }, Integer.MAX_VALUE, null);
				} else if (pFrame == 1) {
					this.animateFrames(250L, new int[] { 49, 50, 51, 50 }, Integer.MAX_VALUE, null);
				} else if (pFrame == 2) {
					this.animateFrames(250L, new int[] { 52, 53, 54, 53 }, Integer.MAX_VALUE, null);
				}
				break;
			default:
				this.playIdleAnimation(pDirection, this.fastMove);
				break;
		}
	}

	@Override
	public void playStandAnimation(final Direction pDirection) {
		// Three tiles per direction as a 250 ms ping-pong, for example UP 37,38,39,38, giving a 1
		// s cycle.
		switch (pDirection) {
			case DOWN:
				this.animateFrames(250L, new int[] { 34, 35, 36, 35 }, Integer.MAX_VALUE, null);
				break;
			case UP:
				this.animateFrames(250L, new int[] { 37, 38, 39, 38 }, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				this.animateFrames(250L, new int[] { 40, 41, 42, 41 }, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				this.animateFrames(250L, new int[] { 43, 44, 45, 44 }, Integer.MAX_VALUE, null);
				break;
		}
	}
}
