/*
 * Rich merchant actor that supplies randomly numbered haggle strings and plays idle, walk and
 * stand animations from a large frame set. Every text getter passes a fixed prefix, this actor's
 * type, a suffix and a number from CommonUtils.randomInt(1, 4) to EffectHelper.joinWithType, so
 * repeated calls can return different strings. Animations use the inherited animateFrames and
 * showFrame, with path walking on frames 0 to 19, idle on 20 to 30, stand on 31 to 42 and walk
 * variants on 43 to 54.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;
import geometry.TiledTextureRegion;
import scene.SceneContext;

import org.andengine.util.color.Color;

public class RichMan01Actor extends ActorAbstract {

	public static final ActorType TYPE = ActorType.RICHMAN_01;
	
	public RichMan01Actor(float pX, float pY, TiledTextureRegion pTextureRegion, TiledTextureRegion pShadowTextureRegion, boolean pCollidable, SceneType pSceneType, SceneContext pSceneContext, float pRegionWidth, float pRegionHeight) {
		super(pX, pY, pTextureRegion, pShadowTextureRegion, pCollidable, pSceneType, pSceneContext, pRegionWidth, pRegionHeight);

	}
	
	@Override
	public final ActorType getActorType() {
		return TYPE;
	}

	@Override
	public final Color getTintColor() {
		// Unlike the other actors here, which return Color.a, this one uses
		// CommonUtils.DEFAULT_TINT.
		return CommonUtils.DEFAULT_TINT;
	}

	@Override
	public final int getStandFrame() {
		// Returns 1, where the other actors in this package return Integer.MIN_VALUE.
		return 1;
	}

	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	public final String getIdleAnimation() {
		int r = CommonUtils.randomInt(1, 4);
		// Despite the getter's name, the key carries the "_fail" suffix. getWalkAnimation adds
		// "_fail_response", getSitAnimation "_start" and getNameText "_success_response".
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail", r);
	}

	@Override
	public final String getWalkAnimation() {
		int r = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_fail_response", r);
	}

	@Override
	public final String getTalkAnimation(boolean pSelfTalk) {
		int r;
		// The flag only picks the suffix: true gives "_reject_first", false gives "_reject". Each
		// branch draws its own random number. getSpeechText follows the same pattern with
		// "_success_first" and "_success".
		if (pSelfTalk) {
			r = CommonUtils.randomInt(1, 4);
			return EffectHelper.joinWithType("actor_haggle_", TYPE, "_reject_first", r);
		} else {
			r = CommonUtils.randomInt(1, 4);
			return EffectHelper.joinWithType("actor_haggle_", TYPE, "_reject", r);
		}
	}

	@Override
	public final String getSitAnimation() {
		int r = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_start", r);
	}

	@Override
	public final String getSpeechText(boolean pSelfTalk) {
		int r;
		if (pSelfTalk) {
			r = CommonUtils.randomInt(1, 4);
			return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_first", r);
		} else {
			r = CommonUtils.randomInt(1, 4);
			return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success", r);
		}
	}

	@Override
	public final String getNameText() {
		int r = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType("actor_haggle_", TYPE, "_success_response", r);
	}

	@Override
	public final void playIdleAnimation(Direction pDirection, boolean pIsTalking) {
		// When talking, the arrays pair by index: DOWN shows frame 20 for 1250L and 22 for 250L,
		// and UP holds frame 23 still. A caller passing fastMove here, as playWalkAnimation does,
		// gets these talking poses whenever fastMove is true.
		if (pIsTalking) {
			switch (pDirection) {
			case DOWN:
				animateFrames(new long[] { 1250L, 250L }, new int[] { 20, 22 });
				break;
			case LEFT:
				animateFrames(new long[] { 1250L, 250L }, new int[] { 25, 27 });
				break;
			case RIGHT:
				animateFrames(new long[] { 1250L, 250L }, new int[] { 28, 30 });
				break;
			case UP:
				showFrame(23);
				break;

			}
		} else {
			// Silent idles alternate two frames and add a third near the end. DOWN plays 20, 21
			// five times, then 22, 21, which is twelve steps in all. UP only swaps 23 and 24.
			switch (pDirection) {
			case DOWN:
				animateFrames(250L, new int[] { 20, 21, 20, 21, 20, 21, 20, 21, 20, 21, 22, 21 }, 2147483647, null);
				break;
			case LEFT:
				animateFrames(250L, new int[] { 25, 26, 25, 26, 25, 26, 25, 26, 25, 26, 27, 26 }, 2147483647, null);
				break;
			case RIGHT:
				animateFrames(250L, new int[] { 28, 29, 28, 29, 28, 29, 28, 29, 28, 29, 30, 29 }, 2147483647, null);
				break;
			case UP:
				animateFrames(250L, new int[] { 23, 24 }, 2147483647, null);
				break;
			}
		}
	}

	@Override
	public final void playWalkAnimation(Direction pDirection, int pVariant) {
		// Variant 0 gives a loop for every facing. Variant 1 animates only facing DOWN and sends
		// other directions to playIdleAnimation with fastMove as pIsTalking. Any other variant
		// hits the empty default and leaves the current animation running.
		switch (pVariant) {
		default:
			break;
		case 0:
			switch (pDirection) {
			case DOWN:
				animateFrames(250L, new int[] { 43, 44, 45, 44 }, 2147483647, null);
				break;
			case LEFT:
				animateFrames(250L, new int[] { 48, 49 }, 2147483647, null);
				break;
			case RIGHT:
				animateFrames(250L, new int[] { 50, 51 }, 2147483647, null);
				break;
			case UP:
				animateFrames(250L, new int[] { 46, 47 }, 2147483647, null);
				break;
			}
			break;
		case 1:
			switch (pDirection) {
			case DOWN:
				animateFrames(250L, new int[] { 52, 53, 54, 53 }, 2147483647, null);
				break;
			default:
				playIdleAnimation(pDirection, fastMove);
				break;
			}
			break;
		}
	}

	@Override
	public final void playStandAnimation(Direction pDirection) {
		// Stand plays three frames per side, with UP numbered after RIGHT's neighbours: 31 to 33
		// down, 34 to 36 up, 37 to 39 left, 40 to 42 right.
		switch (pDirection) {
		case DOWN:
			animateFrames(250L, new int[] { 31, 32, 33 }, 2147483647, null);
			break;
		case LEFT:
			animateFrames(250L, new int[] { 37, 38, 39 }, 2147483647, null);
			break;
		case RIGHT:
			animateFrames(250L, new int[] { 40, 41, 42 }, 2147483647, null);
			break;
		case UP:
			animateFrames(250L, new int[] { 34, 35, 36 }, 2147483647, null);
			break;
		}
	}

	@Override
	public final void animateWalk(Direction pDirection, long pPathDuration) {
		// Path walking uses the same 0 to 19 layout as PlazaHeadActor, five frames out and back in
		// eight steps. The path duration goes where the other sequences pass 250L.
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
