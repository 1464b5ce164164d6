/*
 * Turns a facing direction into frame sequences on this actor's tiled texture through the
 * inherited animateFrames and showFrame, and builds random string keys for its actor type. Walk
 * loops use frames 0–19, idle 20–34, stand 35–46 and the indexed walk poses 47–55.
 * playWalkAnimation falls back to playIdleAnimation where it has no frames, passing the inherited
 * fastMove flag as the idle mode. Each string getter joins "actor_haggle_", ACTOR_TYPE, a suffix
 * and CommonUtils.randomInt(1, 4) through EffectHelper.joinWithType.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import app.battle.effect.EffectHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class AcademyTutorWoman03Actor extends ActorAbstract {
	
	public AcademyTutorWoman03Actor(float pX, float pY, TiledTextureRegion pTextureRegion,
			TiledTextureRegion pReplaceTextureRegion, boolean pBossMode,
			SceneType pLoadSceneType, SceneContext pSceneContext,
			float pBossX, float pBossY) {
		super(pX, pY, pTextureRegion, pReplaceTextureRegion, pBossMode,
				pLoadSceneType, pSceneContext, pBossX, pBossY);
	}
	
	/**
	 * Shared by getActorType and every key built below, so changing it changes all keys this class
	 * returns.
	 */
	public final static ActorType ACTOR_TYPE = ActorType.ACADEMY_TUTOR_WOMAN_03;

	@Override
	public final int getStandFrame() {
		return 1;
	}

	@Override
	public final void playStandAnimation(Direction direction) {
		// Each loop plays three frames and comes back through the middle one. For example, DOWN
		// shows 35, 36, 37, 36 at 250 ms each, so one loop takes 1 s. Other directions do nothing.
		switch (direction) {
		case DOWN:
			animateFrames(250L, new int[] { 35, 36, 37, 36 }, Integer.MAX_VALUE, null);
			break;
		case UP:
			animateFrames(250L, new int[] { 38, 39, 40, 39 }, Integer.MAX_VALUE, null);
			break;
		case LEFT:
			animateFrames(250L, new int[] { 41, 42, 43, 42 }, Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			animateFrames(250L, new int[] { 44, 45, 46, 45 }, Integer.MAX_VALUE, null);
			break;
		default:
			break;
		}
	}

	@Override
	@SuppressWarnings("incomplete-switch")
	public final void playIdleAnimation(Direction direction, boolean requiresIdle) {
		// In idle mode two frames get their own durations: DOWN holds 20 for 1250 ms, then 21 for
		// 250 ms, a 1.5 s loop. UP has one pose and shows frame 24 still.
		if (requiresIdle) {
			// Facing direction
			switch (direction) {
			case DOWN:
				animateFrames(
						new long[] { 1250L, 250L },
						new int[] { 20, 21 });
				break;
			case UP:
				showFrame(24);
				break;
			case LEFT:
				animateFrames(
						new long[] { 1250L, 250L },
						new int[] { 27, 28 });
				break;
			case RIGHT:
				animateFrames(
						new long[] { 1250L, 250L },
						new int[] { 31, 32 });
				break;
			}
		} else {
			// The other mode runs 12-frame loops of 3 s. DOWN swings 20, 22, 23, 22 twice, then
			// starts the third pass on 21 instead of 20. LEFT and RIGHT repeat this on 27–30 and
			// 31–34, while UP only cycles 24–26.
			switch (direction) {
			case DOWN:
				animateFrames(250L, new int[] { 20, 22, 23, 22, 20,
						22, 23, 22, 21, 22, 23, 22 }, Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(250L, new int[] { 24, 25, 26, 25 },
						Integer.MAX_VALUE, null);
				break;
			case LEFT:
				animateFrames(250L, new int[] { 27, 29, 30, 29, 27,
						29, 30, 29, 28, 29, 30, 29 }, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				animateFrames(250L, new int[] { 31, 33, 34, 33, 31,
						33, 34, 33, 32, 33, 34, 33 }, Integer.MAX_VALUE, null);
				break;
			}
		}
	}

	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	@SuppressWarnings("incomplete-switch")
	public final void playWalkAnimation(Direction direction, int frame) {
		// With fastMove set, every fallback below uses the idle branch's held or still poses
		// rather than the 12-frame loops.
		boolean requiresIdle = fastMove;

		// Frame 0 has DOWN and UP sequences and frame 1 has only DOWN. The rest fall back to
		// playIdleAnimation, and a frame other than 0 or 1 does nothing.
		if (frame == 0) {
			switch (direction) {
			case DOWN:
				animateFrames(250L, new int[] { 47, 48, 49, 48 },
						Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(250L, new int[] { 50, 51, 52, 51 },
						Integer.MAX_VALUE, null);
				break;
			default:
				playIdleAnimation(direction, requiresIdle);
				break;
			}
		} else if (frame == 1) {
			switch (direction) {
			case DOWN:
				animateFrames(250L, new int[] { 53, 54, 55, 54 },
						Integer.MAX_VALUE, null);
				break;
			default:
				playIdleAnimation(direction, requiresIdle);
				break;
			}
		}
	}

	@Override
	public final void animateWalk(Direction direction, long speed) {
		// speed fills the per-frame duration slot that other calls give 250 ms. Five frames run
		// forward and back, e.g. DOWN 0,1,2,3,4,3,2,1, so a loop lasts 8 × speed, which is 800 ms
		// at speed 100.
		switch (direction) {
		case DOWN:
			animateFrames(speed, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null);
			break;
		case UP:
			animateFrames(speed, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null);
			break;
		case LEFT:
			animateFrames(speed, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 },
					Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			animateFrames(speed, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 },
					Integer.MAX_VALUE, null);
			break;
		}
	}

	@Override
	public final String getIdleAnimation() {
		// Returns a key with the "_fail" suffix, not an animation. A new random number is drawn on
		// each call, so two calls can return different keys.
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_fail", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getWalkAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_fail_response", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getTalkAnimation(boolean playerResponse) {
		// playerResponse selects "_reject_first"; otherwise the suffix is "_reject".
		if (playerResponse) {
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_reject_first", CommonUtils.randomInt(1, 4));
		} else {
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_reject", CommonUtils.randomInt(1, 4));
		}
	}

	@Override
	public final String getSpeechText(boolean playerResponse) {
		// playerResponse is ignored here and the suffix is always "_success".
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final Color getTintColor() {
		return CommonUtils.DEFAULT_TINT;
	}

	@Override
	public final ActorType getActorType() {
		return ACTOR_TYPE;
	}
	
	@Override
	public final String getSitAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_start", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getNameText() {
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success_response", CommonUtils.randomInt(1, 4));
	}
}
