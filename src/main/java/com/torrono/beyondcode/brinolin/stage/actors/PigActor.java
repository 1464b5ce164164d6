/*
 * Pig actor that supplies its type and tint and drives every pose through the inherited
 * animateFrames. Idle, walk and stand requests all end in playIdleAnimation, which picks a frame
 * sequence from the facing and a random roll and hands an ActionDispatcher to the base class. Path
 * movement goes through animateWalk with no dispatcher, and all six text getters return null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.raldarix.ActionDispatcher;
import geometry.TiledTextureRegion;
import scene.SceneContext;

import org.andengine.util.color.Color;

/**
 * Pig actor
 */
public class PigActor extends ActorAbstract {

	public static final ActorType TYPE = ActorType.PIG;
	
	public PigActor(float pX, float pY, TiledTextureRegion pTextureRegion, TiledTextureRegion pShadowTextureRegion, boolean pCollidable, SceneType pSceneType, SceneContext pSceneContext, float pRegionWidth, float pRegionHeight) {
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

	/**
	 * Returns Integer.MIN_VALUE rather than a frame index; RichMan01Actor returns 1 from the same
	 * getter.
	 */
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
		// The dispatcher is built once per call and passed to whichever idle sequence is chosen
		// below. pIsTalking is never read, so talking and silent idles look the same.
		ActionDispatcher action = new ActionDispatcher(29, this, pDirection);
		// r picks between the short and long sequences. Facing DOWN, r of 8 or less gives {0, 1}
		// and 9 or more gives the longer nod. LEFT and RIGHT switch at 6, so 7 or more picks the
		// long sequence, and UP ignores r.
		final int r = CommonUtils.randomInt(0, 10);
		// A Direction outside the four cases animates nothing, and a null direction throws
		// NullPointerException at the switch.
		switch (pDirection) {
		case DOWN:
			if (r <= 8) {
				animateFrames(250L, new int[] { 0, 1 }, 4, action);
			} else {
				animateFrames(250L, new int[] { 2, 3, 4, 3, 4, 3, 4, 3, 2 }, 0, action);
			}
			break;
		case UP:
			animateFrames(250L, new int[] { 5, 6, 7, 6, 7, 6, 7, 6, 5 }, 0, action);
			break;
		case LEFT:
			if (r <= 6) {
				animateFrames(250L, new int[] { 12, 15 }, 4, action);
			} else {
				animateFrames(250L, new int[] { 15, 16, 17, 18, 17, 18, 17, 18, 17, 16, 15 }, 0, action);
			}
			break;
		case RIGHT:
			if (r <= 6) {
				animateFrames(250L, new int[] { 13, 14 }, 4, action);
			} else {
				animateFrames(250L, new int[] { 19, 20, 21, 22, 21, 22, 21, 22, 21, 20, 19 }, 0, action);
			}
			break;
		}
	}

	@Override
	public final void playWalkAnimation(Direction direction, int variant) {
		// The pig has no walk frames of its own: variant is dropped and fastMove lands in
		// pIsTalking, which playIdleAnimation ignores.
		playIdleAnimation(direction, fastMove);
	}

	@Override
	public final void playStandAnimation(Direction pDirection) {
		playIdleAnimation(pDirection, fastMove);
	}

	@Override
	public final void animateWalk(Direction pDirection, long pPathDuration) {
		// The path duration fills the slot where the idle sequences pass 250L, and no dispatcher
		// is given. LEFT and RIGHT put idle frames 15 and 13 between their own stride frames, for
		// example 8, 15, 9, 15.
		switch (pDirection) {
		case DOWN:
			animateFrames(pPathDuration, new int[] { 23, 24, 25, 24 }, 2147483647, null);
			break;
		case UP:
			animateFrames(pPathDuration, new int[] { 26, 27, 28, 27 }, 2147483647, null);
			break;
		case LEFT:
			animateFrames(pPathDuration, new int[] { 8, 15, 9, 15 }, 2147483647, null);
			break;
		case RIGHT:
			animateFrames(pPathDuration, new int[] { 10, 13, 11, 13 }, 2147483647, null);
			break;
		}
	}

}
