/*
 * Plaza employee actor that uses a still frame for idle and a looping three-frame stand sequence
 * per facing. Both go through the inherited showFrame and animateFrames. Walk calls reuse the idle
 * frame, path walking is a no-op, and all text getters return null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;
import scene.SceneContext;

import org.andengine.util.color.Color;

public class PlazaEmployeeMaleActor extends ActorAbstract {

	public static final ActorType TYPE = ActorType.PLAZA_EMPLOYEE_MALE;
	
	public PlazaEmployeeMaleActor(float pX, float pY, TiledTextureRegion pTextureRegion, TiledTextureRegion pShadowTextureRegion, boolean pCollidable, SceneType pSceneType, SceneContext pSceneContext, float pRegionWidth, float pRegionHeight) {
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
		// One fixed frame per side: DOWN 0, UP 1, LEFT 2, RIGHT 3. pIsTalking has no effect here.
		switch (pDirection) {
		case DOWN:
			showFrame(0);
			break;
		case LEFT:
			showFrame(2);
			break;
		case RIGHT:
			showFrame(3);
			break;
		case UP:
			showFrame(1);
			break;
		}
	}

	@Override
	public final void playWalkAnimation(Direction pDirection, int pVariant) {
		// With no walk frames, both the variant and the meaning of fastMove are lost; fastMove
		// only fills the pIsTalking slot that playIdleAnimation never reads.
		playIdleAnimation(pDirection, fastMove);
	}

	@Override
	public final void playStandAnimation(Direction pDirection) {
		// The stand set runs from 4 to 15 in groups of three, ordered down, up, left, right, such
		// as 10, 11, 12 facing left.
		switch (pDirection) {
		case DOWN:
			animateFrames(250L, new int[] { 4, 5, 6 }, 2147483647, null);
			break;
		case UP:
			animateFrames(250L, new int[] { 7, 8, 9 }, 2147483647, null);
			break;
		case LEFT:
			animateFrames(250L, new int[] { 10, 11, 12 }, 2147483647, null);
			break;
		case RIGHT:
			animateFrames(250L, new int[] { 13, 14, 15 }, 2147483647, null);
			break;
		}
	}

	/**
	 * No animation is started, so the sprite keeps its current frames while it moves along a path.
	 */
	@Override
	public final void animateWalk(Direction pDirection, long pPathDuration) {
		// Ignored
	}

}
