/*
 * Defines the DWARF_FORGER actor, whose sprite sheet has only four still facing frames (0–3) plus
 * stand and work-stage sequences. animateWalk and every fallback route to playIdleAnimation, which
 * sets a static frame by direction and ignores the movement flag. playWalkAnimation animates
 * stages 0 and 1 facing DOWN and holds frame 24 at stage 2 for any direction. Every key getter
 * returns null, the tint is white, and both frame-count getters return Integer.MIN_VALUE.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import scene.SceneContext;
import geometry.TiledTextureRegion;

public class DwarfForgerActor extends ActorAbstract {

	/****************************************************************************
	 * PUBLIC CONSTANTS
	 ****************************************************************************/

	public static final ActorType ACTOR_TYPE = ActorType.DWARF_FORGER;
	
	/****************************************************************************
	 * PUBLIC CONSTRUCTOR
	 ****************************************************************************/
	
	public DwarfForgerActor(final float pX, final float pY, final TiledTextureRegion pTextureRegion,
			final TiledTextureRegion pShadowTexture, final boolean pFastMove, final SceneType pSceneType,
			final SceneContext pSceneContext, final float pWidth, final float pHeight) {
		super(pX, pY, pTextureRegion, pShadowTexture, pFastMove, pSceneType, pSceneContext, pWidth, pHeight);
	}
	
	/****************************************************************************
	 * PUBLIC METHODS
	 ****************************************************************************/

	@Override
	public final void animateWalk(final Direction pDirection, final long duration) {
		// The duration is ignored, so walking only sets the still frame for the direction (for
		// example, RIGHT gives frame 3).
		playIdleAnimation(pDirection, this.fastMove);
	}
	
	/****************************************************************************
	 * INHERITED METHODS
	 ****************************************************************************/

	@Override
	public final ActorType getActorType() {
		return ACTOR_TYPE;
	}

	@Override
	public final Color getTintColor() {
		return Color.WHITE;
	}

	@Override
	public final int getStandFrame() {
		// Both frame getters return Integer.MIN_VALUE instead of a frame index.
		return Integer.MIN_VALUE;
	}

	@Override
	public final int getWalkFrames() {
		return Integer.MIN_VALUE;
	}

	@Override
	public final String getIdleAnimation() {
		// All six key getters in this class return null.
		return null;
	}

	@Override
	public final String getWalkAnimation() {
		return null;
	}

	@Override
	public final String getTalkAnimation(final boolean rejected) {
		return null;
	}

	@Override
	public final String getSitAnimation() {
		return null;
	}

	@Override
	public final String getSpeechText(final boolean isRepeat) {
		return null;
	}

	@Override
	public final String getNameText() {
		return null;
	}

	@Override
	public final void playIdleAnimation(final Direction pDirection, final boolean pMoveFast) {
		// STATIC - ONLY (4) FRAMES
		switch (pDirection) {
			case DOWN:
				setStaticFrame(0);
				break;
			case UP:
				setStaticFrame(1);
				break;
			case LEFT:
				setStaticFrame(2);
				break;
			case RIGHT:
				setStaticFrame(3);
				break;
			default:
		}
	}

	@Override
	public final void playWalkAnimation(final Direction pDirection, final int pStage) {
		// fastMove is passed to playIdleAnimation, although the idle method here does not read it.
		final boolean moveFast = this.fastMove;
		if (pStage == 0) {
			switch (pDirection) {
				case DOWN:
					// Stage 0 loops frames 16–18 as 16,17,18,17 at 250 facing DOWN. Any other
					// direction shows its still frame.
					animateFrames(250L, new int[] {16, 17, 18, 17}, Integer.MAX_VALUE, null);
					break;
				default:
					playIdleAnimation(pDirection, moveFast);
			}
		} else if (pStage == 1) {
			switch (pDirection) {
				case DOWN:
					// Stage 1 runs faster, at 150, and starts on frame 23 before the sequence
					// 19–22, giving a five-step loop of 750 per cycle.
					animateFrames(150L, new int[] {23, 19, 20, 21, 22}, Integer.MAX_VALUE, null);
					break;
				default:
					playIdleAnimation(pDirection, moveFast);
			}
		} else if (pStage == 2) {
			// Stage 2 ignores direction and always shows frame 24.
			setStaticFrame(24);
		}
	}

	@Override
	public final void playStandAnimation(final Direction pDirection) {
		switch (pDirection) {
			case DOWN:
				// Each direction loops three frames in four steps, such as 4,5,6,5 for DOWN, using
				// frames 4–15.
				animateFrames(250L, new int[] {4, 5, 6, 5}, Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(250L, new int[] {7, 8, 9, 8}, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				animateFrames(250L, new int[] {10, 11, 12, 11}, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				animateFrames(250L, new int[] {13, 14, 15, 14}, Integer.MAX_VALUE, null);
				break;
			default:
				playIdleAnimation(pDirection, this.fastMove); // PLAY ANIMATION ANYWAYS
		}
	}
	
}
