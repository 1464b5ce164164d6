/*
 * Supplies one sprite actor type with its animations and haggle text keys on top of ActorAbstract.
 * Each animation method turns a Direction, and sometimes a freshness flag or a pose index, into a
 * fixed run of tile indices and passes it to the inherited animateFrames or showFrame. Tiles 0–19
 * serve the walk cycles, 20–34 idle, 35–46 standing and 47–55 the extra poses. The text getters
 * join "actor_haggle_", ACTOR_TYPE, a suffix and a random number. Only the inherited fastMove
 * field is read as shared state.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class BirdFolkWoman04Actor extends ActorAbstract {
	/**
	 * Returned by getActorType and embedded in each text key below, so every key depends on this
	 * value.
	 */
	public static final ActorType ACTOR_TYPE = ActorType.BIRD_FOLK_WOMAN_04;

	// -----------------------------------------------------------
	// Constructor
	// -----------------------------------------------------------

	public BirdFolkWoman04Actor(final float pX, final float pY, final TiledTextureRegion pActorTextureRegion, final TiledTextureRegion pRestingActorTextureRegion,
			final boolean pHasMsg, final SceneType pSceneType, final SceneContext pSceneContext, final float pMsgFade, final float pMsgDuration) {
		super(pX, pY, pActorTextureRegion, pRestingActorTextureRegion, pHasMsg, pSceneType, pSceneContext, pMsgFade, pMsgDuration);
	}

	@Override
	public void animateWalk(final Direction pDirection, final long pDuration) {
		// Five tiles are swept forward and back per direction, for example UP 5,6,7,8,9,8,7,6, so
		// the loop closes on its start tile without a repeat. A null pDirection throws
		// NullPointerException at this switch.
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
		// Builds "actor_haggle_" + ACTOR_TYPE + "_fail" + a number from CommonUtils.randomInt(1,
		// 4), so the result can change between calls.
		return EffectHelper.join("actor_haggle_", ACTOR_TYPE, "_fail", CommonUtils.randomInt(1, 4));
	}

	@Override
	public String getWalkAnimation() {
		return EffectHelper.join("actor_haggle_", ACTOR_TYPE, "_fail_response", CommonUtils.randomInt(1, 4));
	}

	@Override
	public String getTalkAnimation(final boolean pWrong) {
		// A true pWrong yields the "_reject_first" key, and false yields "_reject", each with a
		// random number appended.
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
		// pRight is ignored, so both outcomes return a "_success" key.
		return EffectHelper.join("actor_haggle_", ACTOR_TYPE, "_success", CommonUtils.randomInt(1, 4));
	}

	@Override
	public String getNameText() {
		// Its random part uses randomInt(1, 5), an upper bound one above the other keys in this
		// class.
		return EffectHelper.join("actor_haggle_", ACTOR_TYPE, "_success_response", CommonUtils.randomInt(1, 5));
	}

	@Override
	public void playIdleAnimation(final Direction pDirection, final boolean pFresh) {
		// When fresh, DOWN, LEFT and RIGHT hold their first tile for 1270 ms and then a second
		// tile for 250 ms, while UP shows tile 24 still. When not fresh, a looping 250 ms sequence
		// plays.
		if (pFresh) {
			switch (pDirection) {
				case DOWN:
					this.animateFrames(new long[] { 1270L, 250L }, new int[] { 20, 21 });
					break;
				case UP:
					this.showFrame(24);
					break;
				case LEFT:
					this.animateFrames(new long[] { 1270L, 250L }, new int[] { 27, 28 });
					break;
				case RIGHT:
					this.animateFrames(new long[] { 1270L, 250L }, new int[] { 31, 32 });
					break;
			}
		} else {
			switch (pDirection) {
				case DOWN:
					// 20 then 22,23,22, repeated twice, then 21 then 22,23,22: twelve tiles, or 3
					// s per pass at 250 ms. LEFT and RIGHT mirror this from tiles 27 and 31.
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
		// fastMove becomes the pFresh argument of the fallback, choosing the short fresh idle when
		// it is true.
		final boolean fast = this.fastMove;

		// Pose 0 covers DOWN (47–49) and UP (50–52), and pose 1 covers only DOWN (53–55). Other
		// directions fall back to playIdleAnimation, and pFrame values other than 0 and 1 start
		// nothing.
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
		// Three-tile ping-pong loops at 250 ms, for example RIGHT 44,45,46,45, for a 1 s cycle per
		// direction.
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
