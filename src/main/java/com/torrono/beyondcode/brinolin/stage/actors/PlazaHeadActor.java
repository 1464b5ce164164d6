/*
 * Plaza head actor whose idle pose depends on both facing and a talking flag, with separate frame
 * ranges for walking, idling and standing. Path walking uses frames 0 to 19, idle uses 20 to 34
 * and stand uses 35 to 46, all through the inherited animateFrames and showFrame. Walk requests do
 * nothing, and every text getter returns null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;
import scene.SceneContext;

import org.andengine.util.color.Color;

public class PlazaHeadActor extends ActorAbstract {

	public static final ActorType TYPE = ActorType.PLAZA_HEAD;
	
	public PlazaHeadActor(float pX, float pY, TiledTextureRegion pTextureRegion, TiledTextureRegion pShadowTextureRegion, boolean pCollidable, SceneType pSceneType, SceneContext pSceneContext, float pRegionWidth, float pRegionHeight) {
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

	/**
	 * Both frame getters return Integer.MIN_VALUE here, while the other actors in this package
	 * return 0 from getWalkFrames.
	 */
	@Override
	public final int getWalkFrames() {
		return -2147483648;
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
	public final void animateWalk(Direction pDirection, long pPathDuration) {
		// Each direction plays five frames out and back over eight steps, for example 5, 6, 7, 8,
		// 9, 8, 7, 6 facing up. The path duration fills the slot where the idle and stand
		// sequences pass 250.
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

	@Override
	public final void playIdleAnimation(Direction pDirection, boolean pIsTalking) {
		// When talking, the two arrays line up by index: DOWN gives frame 20 with 1250L and frame
		// 21 with 250L, LEFT uses 27 and 28, RIGHT uses 31 and 32. UP holds frame 24 with no
		// animation.
		if (pIsTalking) {
			switch (pDirection) {
			case DOWN:
				animateFrames(new long[] { 1250L, 250L }, new int[] { 20, 21 });
				break;
			case LEFT:
				animateFrames(new long[] { 1250L, 250L }, new int[] { 27, 28 });
				break;
			case RIGHT:
				animateFrames(new long[] { 1250L, 250L }, new int[] { 31, 32 });
				break;
			case UP:
				showFrame(24);
				break;
			}
		} else {
			// Silent idles run twelve steps built on the talking base frame. DOWN cycles 20, 22,
			// 23, 22 twice, then 21, 22, 23, 22, so the second talking frame shows once per pass.
			// UP instead loops 24, 25, 26, 25.
			switch (pDirection) {
			case DOWN:
				animateFrames(250, new int[] { 20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22 }, 2147483647, null);
				break;
			case LEFT:
				animateFrames(250, new int[] { 27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29 }, 2147483647, null);
				break;
			case RIGHT:
				animateFrames(250, new int[] { 31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33 }, 2147483647, null);
				break;
			case UP:
				animateFrames(250, new int[] { 24, 25, 26, 25 }, 2147483647, null);
				break;
			}
		}
	}

	/**
	 * Empty: a walk request of any variant leaves the current animation unchanged.
	 */
	@Override
	public final void playWalkAnimation(Direction pDirection, int pVariant) {
	}

	@Override
	public final void playStandAnimation(Direction pDirection) {
		// Stand uses frames 35 to 46 in the order down, up, left, right, each played out and back,
		// for example 38, 39, 40, 39 facing up.
		switch(pDirection) {
		case UP:
			animateFrames(250, new int[] {38, 39, 40, 39}, 2147483647, null);
			break;
		case DOWN:
			animateFrames(250, new int[] {35, 36, 37, 36}, 2147483647, null);
			break;
		case LEFT:
			animateFrames(250, new int[] {41, 42, 43, 42}, 2147483647, null);
			break;
		case RIGHT:
			animateFrames(250, new int[] {44, 45, 46, 45}, 2147483647, null);
			break;
		}
	}

}
