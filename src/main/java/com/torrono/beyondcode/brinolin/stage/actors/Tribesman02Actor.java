/*
 * Animates the second tribesman variant and builds its haggle text keys; the frames, timings and
 * key logic are the same as Tribesman01Actor's, and only ACTOR_TYPE differs. Idle cycles tiles
 * 0–11, three per facing, at 250 ms, and walking cycles tiles 12–31, five per facing; walk and
 * stand both route into animateWalk at 150 ms. Each text getter joins a prefix, ACTOR_TYPE, a
 * suffix and a fresh CommonUtils.randomInt(1, 4) value through EffectHelper.joinWithType.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

import app.battle.effect.EffectHelper;

/**
 * Represents a Tribes-person guy.
 * 
 */
public class Tribesman02Actor extends ActorAbstract {
	// ===========================================================
	// Constants
	// ===========================================================

	public static final ActorType ACTOR_TYPE = ActorType.TRIBESMAN_02;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Tribesman02Actor(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final TiledTextureRegion pActorBubbleTiledTextureRegion, final boolean pFriendly, final SceneType pSceneType, final SceneContext pSceneContext, final float pTiledWidth,
			final float pTiledHeight) {
		// Passes every argument unchanged to ActorAbstract.
		super(pX, pY, pTiledTextureRegion, pActorBubbleTiledTextureRegion, pFriendly, pSceneType, pSceneContext, pTiledWidth, pTiledHeight);
	}

	// ===========================================================
	// Method for Overriding
	// ===========================================================

	@Override
	public final void animateWalk(final Direction pDirection, final long pFrameMillis) {
		switch (pDirection) {
		case DOWN:
			// The middle tile 14 comes first, then the sequence rises to 16, falls to 12 and
			// returns; eight entries at 150 ms each make a 1200 ms cycle.
			animateFrames(pFrameMillis, new int[] { 14, 15, 16, 15, 14, 13, 12, 13 }, Integer.MAX_VALUE, null);
			break;
		case UP:
			animateFrames(pFrameMillis, new int[] { 19, 20, 21, 20, 19, 18, 17, 18 }, Integer.MAX_VALUE, null);
			break;
		case LEFT:
			animateFrames(pFrameMillis, new int[] { 24, 25, 26, 25, 24, 23, 22, 23 }, Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			animateFrames(pFrameMillis, new int[] { 29, 30, 31, 30, 29, 28, 27, 28 }, Integer.MAX_VALUE, null);
			break;
		}
	}

	@Override
	public final ActorType getActorType() {
      return ACTOR_TYPE;
	}

	@Override
	public final Color getTintColor() {
		// The tint comes from CommonUtils.DEFAULT_TINT instead of the fixed Color.a the other
		// tribes actors return.
		return CommonUtils.DEFAULT_TINT;
	}

	@Override
	public final int getStandFrame() {
      // This is the same Integer.MIN_VALUE the other tribes actors return.
      return Integer.MIN_VALUE;
	}

	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	public final String getIdleAnimation() {
		// Each call draws its own random variant, so "_fail" keys can differ between calls.
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_fail", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getWalkAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_fail_response", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getTalkAnimation(boolean isFirstTalk) {
		// isFirstTalk is not read; all calls produce a "_reject" key.
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_reject", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getSitAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_start", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getSpeechText(boolean interactedWith) {
		// A true interactedWith yields a "_success_first" key, and a false one yields a "_success"
		// key.
		if (interactedWith) {
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success_first", CommonUtils.randomInt(1, 4));
		} else {
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success", CommonUtils.randomInt(1, 4));
		}
	}

	@Override
	public final String getNameText() {
		// Same 1–4 randomInt arguments as the other getters in this class.
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success_response", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final void playIdleAnimation(final Direction pFacingDirection, final boolean pFastMoving) {
		switch (pFacingDirection) {
		case DOWN:
			// Frames 0, 1, 2, 1 at 250 ms give a 1000 ms cycle; pFastMoving is not used.
			animateFrames(250, new int[] { 0, 1, 2, 1 }, Integer.MAX_VALUE, null);
			break;
		case UP:
			animateFrames(250, new int[] { 3, 4, 5, 4 }, Integer.MAX_VALUE, null);
			break;
		case LEFT:
			animateFrames(250, new int[] { 6, 7, 8, 7 }, Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			animateFrames(250, new int[] { 9, 10, 11, 10 }, Integer.MAX_VALUE, null);
			break;
		}
	}

	@Override
	public final void playWalkAnimation(final Direction pDirection, final int pCurrentWalkState) {
		// The walk state is ignored, and every call starts the same 150 ms walking cycle.
		this.animateWalk(pDirection, 150L);
	}

	@Override
	public final void playStandAnimation(final Direction pDirection) {
		// Standing shows the walking cycle instead of a still frame.
		this.animateWalk(pDirection, 150L);
	}
}
