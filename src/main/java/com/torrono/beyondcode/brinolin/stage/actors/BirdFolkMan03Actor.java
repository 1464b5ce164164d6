/*
 * Defines a bird-folk actor whose behaviour is fixed data layered on ActorAbstract. Each text
 * getter builds a key by passing the prefix "actor_haggle_", the static actorType, a suffix and a
 * random number to EffectHelper.joinWithType. Each play method picks a frame sequence by Direction
 * and hands it to the inherited animateFrames or showFrame. playWalkAnimation reads the inherited
 * fastMove flag and falls back to playIdleAnimation for directions it has no clip for. The class
 * keeps no instance state of its own.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;

import scene.SceneContext;

public class BirdFolkMan03Actor extends ActorAbstract {
	/**
	 * Static and shared by all instances; getActorType and every key builder read it, so changing
	 * it changes every generated key.
	 */
	public static final ActorType actorType = ActorType.BIRD_FOLK_MAN_03;

	// -------------------------------
	// METHODS
	// -------------------------------

	@Override
	public final ActorType getActorType() {
		return actorType;
	}

	@Override
	public final Color getTintColor() {
		return CommonUtils.defaultColor();
	}

	public BirdFolkMan03Actor(float p_x, float p_y, TiledTextureRegion p_textureRegion, TiledTextureRegion p_shadowRegion, boolean haggleNPC, SceneType nextSceneType, SceneContext p_sceneContext, float speed, float haggleFriction) {
		super(p_x, p_y, p_textureRegion, p_shadowRegion, haggleNPC, nextSceneType, p_sceneContext, speed, haggleFriction);
	}

	@Override
	public final int getStandFrame() {
		return 1;
	}

	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	public final String getIdleAnimation() {
		// A fresh random variant is drawn on each call, so two calls can return different "_fail"
		// keys.
		int ran = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail", ran);
	}

	@Override
	public final String getWalkAnimation() {
		int ran = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_fail_response", ran);
	}

	@Override
	public final String getTalkAnimation(boolean firstAttack) {
		// firstAttack only chooses the suffix, "_reject_first" or "_reject"; the variant number is
		// drawn the same way in both branches.
		if (firstAttack) {
			return EffectHelper.joinWithType("actor_haggle_", actorType, "_reject_first", CommonUtils.randomInt(1, 4));
		} else {
			return EffectHelper.joinWithType("actor_haggle_", actorType, "_reject", CommonUtils.randomInt(1, 4));
		}
	}

	@Override
	public final String getSitAnimation() {
		int ran = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_start", ran);
	}

	@Override
	public final String getSpeechText(boolean isWantItem) {
		// isWantItem is not read, so both values give the same kind of "_success" key.
		int ran = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_success", ran);
	}

	@Override
	public final String getNameText() {
		// Upper bound 5 here against 4 in the other getters, so this key can draw from a wider set
		// of variant numbers.
		int ran = CommonUtils.randomInt(1, 5);
		return EffectHelper.joinWithType("actor_haggle_", actorType, "_success_response", ran);
	}

	@Override
	public final void playIdleAnimation(Direction direction, boolean playFast) {
		if (playFast) {
			switch (direction) {
				case DOWN:
					// Fast idle passes two durations, 1250 then 250, with two frames: frame 20 is
					// held long and frame 21 briefly. UP has no such pair and only shows frame 24.
					animateFrames(new long[] { 1250, 250 }, new int[] { 20, 21 });
					break;
				case LEFT:
					animateFrames(new long[] { 1250, 250 }, new int[] { 27, 28 });
					break;
				case UP:
					showFrame(24);
					break;
				case RIGHT:
					animateFrames(new long[] { 1250, 250 }, new int[] { 31, 32 });
					break;
				default:
					break;
			}
		} else {
			switch (direction) {
				case DOWN:
					// Slow idle plays twelve entries at 250 each, so one pass totals 3000. The
					// cycle 20,22,23,22 repeats, with 21 replacing 20 in the last quarter.
					animateFrames(250, new int[] { 20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22 }, Integer.MAX_VALUE, null);
					break;
				case LEFT:
					animateFrames(250, new int[] { 27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29 }, Integer.MAX_VALUE, null);
					break;
				case UP:
					// UP loops over only frames 24 to 26 and has no alternate lead frame.
					animateFrames(250, new int[] { 24, 25, 26, 25 }, Integer.MAX_VALUE, null);
					break;
				case RIGHT:
					animateFrames(250, new int[] { 31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33 }, Integer.MAX_VALUE, null);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public final void animateWalk(Direction direction, long speed) {
		switch (direction) {
			case DOWN:
				// Ping-pong over frames 0 to 4. The eight entries run up to 4 and back down to 1,
				// so the loop returns to 0 without doubling either end frame. The step comes from
				// the caller's speed.
				animateFrames(speed, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				// Walk blocks on the sheet are DOWN 0-4, UP 5-9, LEFT 10-14 and RIGHT 15-19, even
				// though the cases are listed in a different order.
				animateFrames(speed, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				animateFrames(speed, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(speed, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null);
				break;
			default:
				// Any other direction makes no call.
				break;
		}
	}

	@Override
	public final void playWalkAnimation(Direction direction, int animType) {
		// Read from the inherited fastMove field and passed to playIdleAnimation whenever a
		// direction has no dedicated clip.
		boolean playFast = fastMove;
		// Type 0 has clips for DOWN (47-49) and UP (50-52). Type 1 has a clip only for DOWN
		// (53-55). Any other animType makes no call at all.
		if (animType == 0) {
			switch (direction) {
				case DOWN:
					animateFrames(250, new int[] { 47, 48, 49, 48 }, Integer.MAX_VALUE, null);
					break;
				case UP:
					animateFrames(250, new int[] { 50, 51, 52, 51 }, Integer.MAX_VALUE, null);
					break;
				default:
					// LEFT and RIGHT have no type 0 clip, so the idle animation plays instead.
					playIdleAnimation(direction, playFast);
					break;
			}
		} else if (animType == 1) {
			switch (direction) {
				case DOWN:
					animateFrames(250, new int[] { 53, 54, 55, 54 }, Integer.MAX_VALUE, null);
					break;
				default:
					playIdleAnimation(direction, playFast);
					break;
			}
		}
	}

	@Override
	public final void playStandAnimation(Direction direction) {
		switch (direction) {
			case DOWN:
				// Stand clips use frames 35 to 46, three per direction in the order DOWN, UP,
				// LEFT, RIGHT. Each plays as a, b, c, b at 250.
				animateFrames(250, new int[] { 35, 36, 37, 36 }, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				animateFrames(250, new int[] { 41, 42, 43, 42 }, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				animateFrames(250, new int[] { 44, 45, 46, 45 }, Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(250, new int[] { 38, 39, 40, 39 }, Integer.MAX_VALUE, null);
				break;
			default:
				break;
		}
	}
}
