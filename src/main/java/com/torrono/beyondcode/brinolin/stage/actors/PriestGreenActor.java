/*
 * Green priest actor that idles on a long and short frame pair and loops a three-frame stand
 * sequence per facing. It uses the inherited animateFrames and showFrame, with frames 0 to 6 for
 * idle and 7 to 18 for stand. Walk requests are ignored, path walking hands off to standFacing,
 * and all text getters return null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;
import scene.SceneContext;

import org.andengine.util.color.Color;

public class PriestGreenActor extends ActorAbstract {

	public static final ActorType TYPE = ActorType.PRIEST_GREEN;
	
	public PriestGreenActor(float pX, float pY, TiledTextureRegion pTextureRegion, TiledTextureRegion pShadowTextureRegion, boolean pCollidable, SceneType pSceneType, SceneContext pSceneContext, float pRegionWidth, float pRegionHeight) {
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
		// pIsTalking is unused. The arrays pair by index, so DOWN shows frame 0 for 1250L and
		// frame 1 for 250L, while UP holds frame 2 still.
		switch (pDirection) {
		case DOWN:
			animateFrames(new long[] { 1250L, 250L }, new int[] { 0, 1 });
			break;
		case LEFT:
			animateFrames(new long[] { 1250L, 250L }, new int[] { 3, 4 });
			break;
		case RIGHT:
			animateFrames(new long[] { 1250L, 250L }, new int[] { 5, 6 });
			break;
		case UP:
			showFrame(2);
			break;
		}
	}

	/**
	 * Nothing is started for any variant, so a walk request keeps the current frames.
	 */
	@Override
	public final void playWalkAnimation(Direction pDirection, int pVariant) {
		// Ignored
	}

	@Override
	public final void playStandAnimation(Direction pDirection) {
		// Stand sequences run three frames per side in order, such as 13, 14, 15 facing left. UP
		// comes before LEFT and RIGHT in the frame numbering.
		switch (pDirection) {
		case DOWN:
			animateFrames(250L, new int[] { 7, 8, 9 }, 2147483647, null);
			break;
		case UP:
			animateFrames(250L, new int[] { 10, 11, 12 }, 2147483647, null);
			break;
		case LEFT:
			animateFrames(250L, new int[] { 13, 14, 15 }, 2147483647, null);
			break;
		case RIGHT:
			animateFrames(250L, new int[] { 16, 17, 18 }, 2147483647, null);
			break;
		}
	}

	@Override
	public final void animateWalk(Direction pDirection, long pPathDuration) {
		// pPathDuration is dropped; the inherited standFacing is handed only the direction.
		standFacing(pDirection);
	}

}
