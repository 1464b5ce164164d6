/*
 * Maps facing directions to this actor's frame loops and builds random string keys for its type.
 * Its frames are laid out as walk 0–19, idle 20–31, stand 32–43 and indexed walk poses 44–52.
 * Where playWalkAnimation has no frames, it calls playIdleAnimation with the inherited fastMove
 * flag. String getters join "actor_haggle_", ACTOR_TYPE, a suffix and CommonUtils.randomInt(1, 4)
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

public class BeachElderWoman01Actor extends ActorAbstract {
	
	public BeachElderWoman01Actor(float x, float y,
			TiledTextureRegion actorTextureRegion,
			TiledTextureRegion focusTextureRegion, boolean selectable,
			SceneType scene, SceneContext sceneFields, float moveY, float moveX) {
		super(x, y, actorTextureRegion, focusTextureRegion, selectable, scene,
				sceneFields, moveY, moveX);
	}

	public final static ActorType ACTOR_TYPE = ActorType.BEACH_ELDERWOMAN_01;	

	@Override
	public final int getStandFrame() {
		return 1;
	}

	@Override
	public final void playStandAnimation(Direction direction) {
		// Each direction loops three frames out and back through the middle one, e.g. DOWN 32, 33,
		// 34, 33 at 250 ms, 1 s per loop.
		switch (direction) {
		case DOWN:
			animateFrames(250L, new int[] { 32,33,34,33 }, Integer.MAX_VALUE, null);
			break;
		case UP:
			animateFrames(250L, new int[] { 35,36,37,36 }, Integer.MAX_VALUE, null);
			break;
		case LEFT:
			animateFrames(250L, new int[] { 38,39,40,39 }, Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			animateFrames(250L, new int[] { 41,42,43,42 }, Integer.MAX_VALUE, null);
			break;
		default:
			break;
		}
	}

	@Override
	public final void playIdleAnimation(Direction direction, boolean requiresIdle) {
		// In idle mode the actor holds the first frame of each three-frame group, 20, 23, 26 or
		// 29. Directions without a case do nothing.
		if(requiresIdle){
			//Facing direction
			switch(direction){
			case DOWN:
				showFrame(20);
				break;
			case UP:
				showFrame(23);
				break;
			case LEFT:
				showFrame(26);
				break;
			case RIGHT:
				showFrame(29);
				break;
			}
		} else {
			// In the other mode those groups loop out and back, e.g. UP 23, 24, 25, 24.
			switch(direction){
			case DOWN:
				animateFrames(250L, new int[] { 20,21,22,21 }, Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(250L, new int[] { 23,24,25,24 }, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				animateFrames(250L, new int[] { 26,27,28,27 }, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				animateFrames(250L, new int[] { 29,30,31,30 }, Integer.MAX_VALUE, null);
				break;
			}
		}
	}

	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	public final void playWalkAnimation(Direction direction, int frame) {
		// When fastMove is set, the fallbacks below hold a still pose instead of looping.
		boolean requiresIdle = fastMove;
		
		// Frame 0 animates DOWN and UP, and frame 1 only DOWN. Other directions use the idle
		// fallback, and any frame besides 0 and 1 does nothing.
		if(frame == 0){
			switch(direction){
			case DOWN:
				animateFrames(250L, new int[] { 44,45,46,45 }, Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(250L, new int[] { 47,48,49,48 }, Integer.MAX_VALUE, null);
				break;
			default:
				playIdleAnimation(direction, requiresIdle);
				break;
			}
		} else if(frame == 1){
			switch(direction){
			case DOWN:
				animateFrames(250L, new int[] { 50,51,52,51 }, Integer.MAX_VALUE, null);
				break;
			default:
				playIdleAnimation(direction, requiresIdle);
				break;
			}
		}
	}

	@Override
	public final void animateWalk(Direction direction, long speed) {
		// speed fills the per-frame slot. Each loop runs five frames forward and back, 8 × speed
		// in total, e.g. 800 ms at speed 100.
		switch(direction){
		case DOWN:
			animateFrames(speed, new int[] {  0,1,2,3,4,3,2,1  }, Integer.MAX_VALUE, null);
			break;
		case UP:
			animateFrames(speed, new int[] {  5,6,7,8,9,8,7,6  }, Integer.MAX_VALUE, null);
			break;
		case LEFT:
			animateFrames(speed, new int[] {  10,11,12,13,14,13,12,11  }, Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			animateFrames(speed, new int[] {  15,16,17,18,19,18,17,16  }, Integer.MAX_VALUE, null);
			break;
		}
	}

	@Override
	public final String getIdleAnimation() {
		// The random number is drawn fresh on each call, so this "_fail" key can change between
		// calls.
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
		// playerResponse selects "_success_first"; otherwise the suffix is "_success".
		if (playerResponse) {
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success_first", CommonUtils.randomInt(1, 4));
		} else {
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE, "_success", CommonUtils.randomInt(1, 4));
		}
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
