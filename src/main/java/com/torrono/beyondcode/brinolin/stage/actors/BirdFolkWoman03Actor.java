/*
 * Gives one sprite actor type its animations and text keys on top of ActorAbstract. Each animation
 * method maps a Direction to a fixed run of tile indices in the actor's texture region, and some
 * also take a freshness flag or a pose index. That run is handed to the inherited animateFrames or
 * showFrame. The sheet is used in blocks: tiles 0–19 for walk cycles, 20–34 for idle, 35–46 for
 * standing and 47–55 for extra poses reached through playWalkAnimation. The text getters build
 * keys from "actor_haggle_", ACTOR_TYPE, a suffix and a random number, so repeated calls can
 * return different keys.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class BirdFolkWoman03Actor extends ActorAbstract {
	/**
	 * Returned by getActorType and joined into every text key this class builds, so changing it
	 * changes all of those keys.
	 */
	public static final ActorType ACTOR_TYPE = ActorType.BIRD_FOLK_WOMAN_03;

	// -----------------------------------------------------------
	// Constructor
	// -----------------------------------------------------------

	public BirdFolkWoman03Actor(final float pX, final float pY, final TiledTextureRegion pActorTextureRegion, final TiledTextureRegion pRestingActorTextureRegion,
			final boolean pHasMsg, final SceneType pSceneType, final SceneContext pSceneContext, final float pMsgFade, final float pMsgDuration) {
		super(pX, pY, pActorTextureRegion, pRestingActorTextureRegion, pHasMsg, pSceneType, pSceneContext, pMsgFade, pMsgDuration);
	}

	@Override
	public void animateWalk(final Direction pDirection, final long pDuration) {
		// Each cycle sweeps five tiles forward and back without repeating the ends. For example,
		// DOWN plays 0,1,2,3,4,3,2,1, so the loop returns to 0 without a doubled frame. pDuration
		// is passed straight through. A null pDirection makes this switch throw
		// NullPointerException, and any Direction value not listed calls nothing.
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
		return CommonUtils.DEFAULT_TINT;
	}

	@Override
	public int getStandFrame() {
		return 1;
	}

	@Override
	public int getWalkFrames() {
		return 0;
	}

	@Override
	public String getIdleAnimation() {
		// The key is "actor_haggle_", then ACTOR_TYPE, then "_fail", then a number from
		// CommonUtils.randomInt(1, 4), so two calls in a row may return different keys.
		return EffectHelper.join("actor_haggle_", ACTOR_TYPE, "_fail", CommonUtils.randomInt(1, 4));
	}

	@Override
	public String getWalkAnimation() {
		return EffectHelper.join("actor_haggle_", ACTOR_TYPE, "_fail_response", CommonUtils.randomInt(1, 4));
	}

	@Override
	public String getTalkAnimation(final boolean pWrong) {
		// pWrong selects the "_reject_first" suffix over "_reject"; both branches get the same
		// kind of random numeric ending.
		if (pWrong) {
			return EffectHelper.join("actor_haggle_", ACTOR_TYPE, "_reject_first", CommonUtils.randomInt(1, 4));
		}
		return EffectHelper.join("actor_haggle_", ACTOR_TYPE, "_reject", CommonUtils.randomInt(1, 4));
	}

	@Override
	public String getSitAnimation() {
		return EffectHelper.join("actor_haggle_", ACTOR_TYPE, "_start", CommonUtils.randomInt(1, 4));
	}

	@Override
	public String getSpeechText(final boolean pRight) {
		// pRight is not read; the key always ends in "_success" plus a random number.
		return EffectHelper.join("actor_haggle_", ACTOR_TYPE, "_success", CommonUtils.randomInt(1, 4));
	}

	@Override
	public String getNameText() {
		// Passes an upper bound to randomInt that is one higher than the other keys in this class
		// use.
		return EffectHelper.join("actor_haggle_", ACTOR_TYPE, "_success_response", CommonUtils.randomInt(1, 5));
	}

	@Override
	public void playIdleAnimation(final Direction pDirection, final boolean pFresh) {
		// When pFresh is true, DOWN, LEFT and RIGHT hold their first tile for 1220 ms and then a
		// second tile for 250 ms, using per-frame durations. UP shows tile 24 alone. When pFresh
		// is false, the fuller 250 ms sequence is played instead.
		if (pFresh) {
			switch (pDirection) {
				case DOWN:
					this.animateFrames(new long[] { 1220L, 250L }, new int[] { 20, 21 });
					break;
				case UP:
					this.showFrame(24);
					break;
				case LEFT:
					this.animateFrames(new long[] { 1220L, 250L }, new int[] { 27, 28 });
					break;
				case RIGHT:
					this.animateFrames(new long[] { 1220L, 250L }, new int[] { 31, 32 });
					break;
			}
		} else {
			switch (pDirection) {
				case DOWN:
					// The twelve tiles run 20 then 22,23,22 twice, then 21 then 22,23,22 once. At
					// 250 ms each, one pass takes 3 s and shows tile 21 once. LEFT and RIGHT
					// follow the same pattern from tiles 27 and 31.
					this.animateFrames(250L, new int[] { 20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22 }, Integer.MAX_VALUE, null);
					break;
				case UP:
					this.animateFrames(250L, new int[] { 24, 25, 26, 25 }, Integer.MAX_VALUE, null);
					break;
				case LEFT:
					this.animateFrames(250L, new int[] { 27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29 }, Integer.MAX_VALUE, null);
					break;
				case RIGHT:
					this.animateFrames(250L, new int[] { 31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33 }, Integer.MAX_VALUE, null);
					break;
			}
		}
	}

	@Override
	public void playWalkAnimation(final Direction pDirection, final int pFrame) {
		// fastMove is read once and passed as pFresh to playIdleAnimation. A fast-moving actor
		// therefore falls back to the short two-tile idle, and a slow one to the looping idle.
		final boolean fast = this.fastMove;

		// Only pFrame 0 and 1 are handled; any other value starts nothing. Pose 0 exists for DOWN
		// (47–49) and UP (50–52), and pose 1 only for DOWN (53–55). Every other direction falls
		// back to the idle animation.
		switch (pFrame) {
			case 0:
				switch (pDirection) {
					case DOWN:
						this.animateFrames(250L, new int[] { 47, 48, 49, 48 }, Integer.MAX_VALUE, null);
						break;
					case UP:
						this.animateFrames(250L, new int[] { 50, 51, 52, 51 }, Integer.MAX_VALUE, null);
						break;
					default:
						this.playIdleAnimation(pDirection, fast);
						break;
				}
				break;
			case 1:
				switch (pDirection) {
					case DOWN:
						this.animateFrames(250L, new int[] { 53, 54, 55, 54 }, Integer.MAX_VALUE, null);
						break;
					default:
						this.playIdleAnimation(pDirection, fast);
						break;
				}
				break;
		}
	}

	@Override
	public void playStandAnimation(final Direction pDirection) {
		// Each direction loops three tiles as a ping-pong at 250 ms, for example DOWN 35,36,37,36,
		// which gives a 1 s cycle.
		switch (pDirection) {
			case DOWN:
				this.animateFrames(250L, new int[] { 35, 36, 37, 36 }, Integer.MAX_VALUE, null);
				break;
			case UP:
				this.animateFrames(250L, new int[] { 38, 39, 40, 39 }, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				this.animateFrames(250L, new int[] { 41, 42, 43, 42 }, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				this.animateFrames(250L, new int[] { 44, 45, 46, 45 }, Integer.MAX_VALUE, null);
				break;
		}
	}
}
