/*
 * Maps facing directions to this actor's frame loops and builds random string keys for its type.
 * Walk loops use frames 0–19, idle 20–27, stand 28–43 and the indexed poses 44–52. For index 1,
 * playWalkAnimation falls back to the inherited standFacing rather than to playIdleAnimation.
 * String getters join "actor_haggle_", ACTOR_TYPE, a suffix and CommonUtils.randomInt(1, 4)
 * through EffectHelper.joinWithType.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class BartenderActor extends ActorAbstract {
		
	public BartenderActor(float x, float y,
			TiledTextureRegion actorTextureRegion,
			TiledTextureRegion focusTextureRegion, boolean selectable,
			SceneType scene, SceneContext sceneFields, float moveY, float moveX) {
		super(x, y, actorTextureRegion, focusTextureRegion, selectable, scene,
				sceneFields, moveY, moveX);
	}
	
	
	public final static ActorType ACTOR_TYPE = ActorType.BARTENDER;	

	@Override
	public final int getStandFrame() {
		// Returns Integer.MIN_VALUE, not a frame index; getWalkFrames below returns 0.
		return Integer.MIN_VALUE;
	}

	@Override
	public final void playStandAnimation(Direction direction) {
		// Four-frame loops played straight through, e.g. DOWN 28, 29, 30, 31 at 250 ms each, 1 s
		// per loop.
		switch (direction) {
		case DOWN:
			animateFrames(250L, new int[] { 28, 29, 30, 31 }, Integer.MAX_VALUE, null);
			break;
		case UP:
			animateFrames(250L, new int[] { 32, 33, 34, 35 }, Integer.MAX_VALUE, null);
			break;
		case LEFT:
			animateFrames(250L, new int[] { 36, 37, 38, 39 }, Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			animateFrames(250L, new int[] { 40, 41, 42, 43 }, Integer.MAX_VALUE, null);
			break;
		default:
			break;
		}
	}

	@Override
	public final void playIdleAnimation(Direction direction, boolean isMoving) {
		// When isMoving is set, each direction shows the first frame of its idle pair still (20,
		// 22, 24 or 26). Otherwise it alternates the pair, e.g. 20 and 21 every 250 ms.
		if (isMoving) {			
			switch (direction) {
			case DOWN:
				showFrame(20);
				break;
			case UP:
				showFrame(22);
				break;
			case LEFT:
				showFrame(24);
				break;
			case RIGHT:
				showFrame(26);
				break;
			default:
				break;
			}
		} else {					
			switch (direction) {
			case DOWN:
				animateFrames(250L, new int[] { 20, 21 }, Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(250L, new int[] { 22, 23 }, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				animateFrames(250L, new int[] { 24, 25 }, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				animateFrames(250L, new int[] { 26, 27 }, Integer.MAX_VALUE, null);
				break;
			default:
				break;
			}			
		}
	}

	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	public final void playWalkAnimation(Direction direction, int index) {
		
		// Index 1 has only a DOWN loop on frames 51 and 52; other directions call standFacing
		// instead of an idle fallback.
		if (index == 1) {
			switch (direction) {
			case DOWN:
				animateFrames(250L, new int[] { 51, 52  }, Integer.MAX_VALUE, null);
				break;
			default:
				standFacing(direction);
				break;
			}
		} else if (index == 0) {
			// Index 0 runs two-frame loops at 550 ms per frame, 1.1 s each. UP borrows frame 34
			// from its stand loop as its first pose. Directions without a case, and indexes other
			// than 0 or 1, do nothing.
			switch (direction) {
			case DOWN:
				animateFrames(550L, new int[] { 44, 45}, Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(550L, new int[] { 34, 46}, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				animateFrames(550L, new int[] { 47, 48}, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				animateFrames(550L, new int[] { 49, 50}, Integer.MAX_VALUE, null);
				break;
			}
		}
	}

	@Override
	public final void animateWalk(Direction direction, long speed) {
		// speed fills the per-frame slot. Five frames run forward and back, so a loop lasts 8 ×
		// speed, e.g. 800 ms at 100.
		switch (direction) {
		case DOWN:
			animateFrames(speed, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null);
			break;
		case UP:
			animateFrames(speed, new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, Integer.MAX_VALUE, null);
			break;
		case LEFT:
			animateFrames(speed, new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			animateFrames(speed, new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, Integer.MAX_VALUE, null);
			break;
		}		
	}

	@Override
	public final String getIdleAnimation() {
		// A new random number is drawn on each call, so keys with the "_fail" suffix can differ
		// between calls.
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_fail", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getWalkAnimation() {
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_fail_response", CommonUtils.randomInt(1, 4));
	}

	@Override
	public final String getTalkAnimation(boolean playerResponse) {
		if (playerResponse) {
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_reject_first", CommonUtils.randomInt(1, 4));
		} else {
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_reject", CommonUtils.randomInt(1, 4));
		}
	}

	@Override
	public final String getSpeechText(boolean playerResponse) {
		// playerResponse selects "_success_first"; otherwise the suffix is "_success".
		if (playerResponse) {
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success_first", CommonUtils.randomInt(1, 4));
		} else {
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success", CommonUtils.randomInt(1, 4));
		}
	}

	@Override
	public final Color getTintColor() {
		return Color.a;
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
