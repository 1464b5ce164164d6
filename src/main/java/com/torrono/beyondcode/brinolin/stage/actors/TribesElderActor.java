/*
 * Animates the tribes elder through idle and stand tile loops only; walking does nothing and all
 * six text getters return null. Idle uses tiles 30–38 and stand uses 39–47, three per side facing,
 * each played forward and back at 250 ms. Facing UP has an empty case in both switches, so the
 * current animation is left running unchanged. playFramesTimed is the one extra public entry
 * point.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

/**
 * The Tribes Elder.
 * 
 */
public class TribesElderActor extends ActorAbstract {
	// ===========================================================
	// Constants
	// ===========================================================

	public static final ActorType ACTOR_TYPE = ActorType.TRIBES_ELDER;

	// ===========================================================
	// Constructors
	// ===========================================================

	public TribesElderActor(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final TiledTextureRegion pActorBubbleTiledTextureRegion, final boolean pFriendly, final SceneType pSceneType, final SceneContext pSceneContext, final float pTiledWidth,
			final float pTiledHeight) {
		// Passes every argument unchanged to ActorAbstract, and the class adds no instance state.
		super(pX, pY, pTiledTextureRegion, pActorBubbleTiledTextureRegion, pFriendly, pSceneType, pSceneContext, pTiledWidth, pTiledHeight);
	}

	// ===========================================================
	// Method for Overriding
	// ===========================================================

	@Override
	public final void animateWalk(final Direction pDirection, final long pFrameMillis) {
		// Nothing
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
      // This is the same Integer.MIN_VALUE the other tribes actors return, not a frame number like
      // Torri's 1.
      return Integer.MIN_VALUE;
	}

	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	public final String getIdleAnimation() {
		// No key is built, so callers receive null here, whereas the shaman and the tribesmen
		// return haggle keys.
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
		switch (pFacingDirection) {
		case DOWN:
            // Four entries at 250 ms each, 30→31→32→31, give a 1000 ms cycle.
            animateFrames(250, new int[] { 30, 31, 32, 31 }, Integer.MAX_VALUE, null);
         break;
      case UP:
         // N/A
         break;
		case LEFT:
			animateFrames(250, new int[] { 33, 34, 35, 34 }, Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			animateFrames(250, new int[] { 36, 37, 38, 37 }, Integer.MAX_VALUE, null);
			break;
		}
	}

	/**
	 * Walk requests are ignored, so the elder keeps whatever idle or stand animation was started
	 * last.
	 */
	@Override
	public final void playWalkAnimation(final Direction pDirection, final int pCurrentWalkState) {
      // Nothing
	}

	@Override
	public final void playStandAnimation(final Direction pDirection) {
		switch (pDirection) {
		case DOWN:
			// The stand tiles follow directly after the idle ones: DOWN uses 39–41, LEFT 42–44 and
			// RIGHT 45–47.
			animateFrames(250, new int[] { 39, 40, 41, 40 }, Integer.MAX_VALUE, null);
			break;
      case UP:
         // N/A
         break;
		case LEFT:
			animateFrames(250, new int[] { 42, 43, 44, 43 }, Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			animateFrames(250, new int[] { 45, 46, 47, 46 }, Integer.MAX_VALUE, null);
			break;
		}
	}

	/** Plays the frames with their own durations, looping (animate(long[], int[])), as s17 EventQuest00305 calls it. */
	public final void playFramesTimed(final long[] frameDurations, final int[] frames)
	{
		// The duration and frame arrays are passed on as given, with no length check here.
		animate(frameDurations, frames);
	}
}
