/*
 * Plaza alchemist actor that maps each facing to fixed frame ranges of its tiled texture through
 * the inherited animateFrames and showFrame. Idle pairs a long and a short frame on three sides
 * and holds one frame facing up. Stand and path walking loop per-direction sequences, and walk has
 * its own frames only for variant 0 facing down, falling back to idle in every other case. All
 * text getters return null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;
import scene.SceneContext;

import org.andengine.util.color.Color;

public class PlazaAlchemistActor extends ActorAbstract {

	public static final ActorType TYPE = ActorType.PLAZA_ALCHEMIST;
	
	public PlazaAlchemistActor(float pX, float pY, TiledTextureRegion pTextureRegion, TiledTextureRegion pShadowTextureRegion, boolean pCollidable, SceneType pSceneType, SceneContext pSceneContext, float pRegionWidth, float pRegionHeight) {
		super(pX, pY, pTextureRegion, pShadowTextureRegion, pCollidable, pSceneType, pSceneContext, pRegionWidth, pRegionHeight);
	}

	@Override
	public final ActorType getActorType() {
		return TYPE;
	}

	@Override
	public final Color getTintColor() {
		return Color.a;
	}

	@Override
	public final int getStandFrame() {
		return -2147483648;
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
	public final String getTalkAnimation(boolean pSelfTalk) {
		return null;
	}

	@Override
	public final String getSitAnimation() {
		return null;
	}

	@Override
	public final String getSpeechText(boolean pSelfTalk) {
		return null;
	}

	@Override
	public final String getNameText() {
		return null;
	}

	@Override
	public final void playIdleAnimation(Direction pDirection, boolean pIsTalking) {
		// pIsTalking is not read. The two arrays line up by index, so DOWN pairs 1250L with frame
		// 20 and 250L with frame 21, while UP shows frame 22 alone with no animation.
		switch (pDirection) {
		case DOWN:
			animateFrames(new long[] { 1250L, 250L }, new int[] { 20, 21 });
			break;

		case LEFT:
			animateFrames(new long[] { 1250L, 250L }, new int[] { 23, 24 });
			break;
		case RIGHT:
			animateFrames(new long[] { 1250L, 250L }, new int[] { 25, 26 });
			break;
		case UP:
			showFrame(22);
			break;

		}
	}

	@Override
	public final void playWalkAnimation(Direction pDirection, int pVariant) {
		// fastMove is read once into a local and then passed where playIdleAnimation expects
		// pIsTalking, which this class's idle ignores.
		final boolean useFastMove = fastMove;
		// The default label sits first, but Java still matches case 0 by value. Variant 0 facing
		// DOWN loops 39, 40, 41, 40. Variant 0 in another direction, or any other variant, shows
		// the idle pose instead.
		switch (pVariant) {
		default:
			playIdleAnimation(pDirection, useFastMove);
			break;
		case 0:
			switch (pDirection) {
			case DOWN:
				animateFrames(250L, new int[] { 39, 40, 41, 40 }, 2147483647, null);
				break;
			default:
				playIdleAnimation(pDirection, useFastMove);
				break;
			}
			break;
		}
	}

	@Override
	public final void playStandAnimation(Direction pDirection) {
		// Stand uses frames 27 to 38, three per side played out and back in four steps, for
		// example 27, 28, 29, 28 facing down.
		switch (pDirection) {
		case DOWN:
			animateFrames(250L, new int[] { 27, 28, 29, 28 }, 2147483647, null);
			break;
		case UP:
			animateFrames(250L, new int[] { 30, 31, 32, 31 }, 2147483647, null);
			break;
		case LEFT:
			animateFrames(250L, new int[] { 33, 34, 35, 34 }, 2147483647, null);
			break;
		case RIGHT:
			animateFrames(250L, new int[] { 36, 37, 38, 37 }, 2147483647, null);
			break;
		}
	}

	@Override
	public final void animateWalk(Direction pDirection, long pPathDuration) {
		// Walking uses frames 0 to 19, five per direction played out and back in eight steps, for
		// example 0, 1, 2, 3, 4, 3, 2, 1. The whole path duration goes where stand passes 250L.
		switch (pDirection) {
		case DOWN:
			animateFrames(pPathDuration, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, 2147483647, null);
			break;
		case UP:
			animateFrames(pPathDuration, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, 2147483647, null);
			break;
		case LEFT:
			animateFrames(pPathDuration, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, 2147483647, null);
			break;
		case RIGHT:
			animateFrames(pPathDuration, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, 2147483647, null);
			break;
		}
	}

}
