/*
 * Animates the tribes fishing actor from one sprite layout: idle cycles tiles 0–11, three per
 * facing, and walking cycles tiles 12–31, five per facing. Walk and stand requests both go into
 * animateWalk at a fixed 150 ms and ignore the walk state, so standing shows the same frames as
 * walking. All six text getters return null, and the stand frame is Integer.MIN_VALUE.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

/**
 * The Tribes Fishing guy
 * 
 */
public class TribesFishingActor extends ActorAbstract {
	// ===========================================================
	// Constants
	// ===========================================================

	public static final ActorType ACTOR_TYPE = ActorType.TRIBES_FISHING;

	// ===========================================================
	// Constructors
	// ===========================================================

	public TribesFishingActor(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final TiledTextureRegion pActorBubbleTiledTextureRegion, final boolean pFriendly, final SceneType pSceneType, final SceneContext pSceneContext, final float pTiledWidth,
			final float pTiledHeight) {
		// Passes every argument unchanged to ActorAbstract.
		super(pX, pY, pTiledTextureRegion, pActorBubbleTiledTextureRegion, pFriendly, pSceneType, pSceneContext, pTiledWidth, pTiledHeight);
	}

	// ===========================================================
	// Method for Overriding
	// ===========================================================

	@Override
	public final void animateWalk(final Direction pDirection, final long pFrameMillis) {
		// Each facing starts on the middle of its five tiles, swings up to the last, down to the
		// first and back; DOWN, for example, runs 14, 15, 16, 15, 14, 13, 12, 13. Eight entries at
		// 150 ms make a 1200 ms cycle.
		switch (pDirection) {
		case DOWN:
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
		// Like every text getter in this class, this returns null and builds no key.
		return null;
	}

	@Override
	public final String getWalkAnimation() {
		return null;
	}

	@Override
	public final String getTalkAnimation(boolean isFirstTalk) {
		return null;
	}

	@Override
	public final String getSitAnimation() {
		return null;
	}

	@Override
	public final String getSpeechText(boolean interactedWith) {
		return null;
	}

	@Override
	public final String getNameText() {
		return null;
	}

	@Override
	public final void playIdleAnimation(final Direction pFacingDirection, final boolean pFastMoving) {
		// pFastMoving is unused; each facing plays its three tiles forward and back at 250 ms,
		// 1000 ms per cycle.
		switch (pFacingDirection) {
		case DOWN:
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
		// pCurrentWalkState is ignored, so every walk state shows the same 150 ms cycle.
		this.animateWalk(pDirection, 150L);
	}

	@Override
	public final void playStandAnimation(final Direction pDirection) {
		// Stand reuses the walking cycle, so a standing actor shows the same frames as a walking
		// one.
		this.animateWalk(pDirection, 150L);
	}
}
