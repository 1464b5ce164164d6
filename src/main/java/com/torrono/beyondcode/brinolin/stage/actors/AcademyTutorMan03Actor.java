/*
 * Animates one academy tutor actor and builds its text keys, using animateFrames, showFrame and
 * fastMove inherited from ActorAbstract. A Direction picks a fixed frame list from the tiled
 * texture: frames 0–19 for walking, 20–34 for idle, 35–46 for standing and 47–55 for the step
 * poses. The String getters each pass the prefix "actor_haggle_", this actor's type, a per-getter
 * suffix and a random index to EffectHelper.joinWithType. State is limited to inherited fields and
 * the static type constant.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class AcademyTutorMan03Actor extends ActorAbstract {
	/**
	 * Shared by all instances as a static field; getActorType returns it.
	 */
	public static final ActorType actorType = ActorType.ACADEMY_TUTOR_MAN_03;
	
	public AcademyTutorMan03Actor(float pX, float pY, TiledTextureRegion pTextureRegion,
			TiledTextureRegion pReplaceTextureRegion, boolean pBossMode,
			SceneType pLoadSceneType, SceneContext pSceneContext,
			float pBossX, float pBossY) {
		// Passes every argument, including the boss position, straight to ActorAbstract; no fields
		// are added here.
		super(pX, pY, pTextureRegion, pReplaceTextureRegion, pBossMode,
				pLoadSceneType, pSceneContext, pBossX, pBossY);
	}

	@Override
	public final void playWalkAnimation(Direction pDirection, int step) {
		// The inherited flag is captured once and handed to playIdleAnimation by whichever
		// fallback branch runs.
		boolean fastMove = this.fastMove;
		// Steps other than 0 and 1 fall through both tests, and the method then does nothing.
		if(step == 0) {
			switch(pDirection) {
				case UP:
					animateFrames(
							250, 
							new int[] { 50, 51, 52, 51 }, 
							Integer.MAX_VALUE, 
							null);
					break;
				case DOWN:
					animateFrames(
							250, 
							new int[] { 47, 48, 49, 48 }, 
							Integer.MAX_VALUE, 
							null);
					break;
				// Step 0 has dedicated frames only for UP (50–52) and DOWN (47–49); LEFT and RIGHT
				// reuse the idle pose.
				default:
					playIdleAnimation(pDirection, fastMove);
					break;
			}	
		} else if (step == 1) {
			switch(pDirection) {
				case DOWN:
					animateFrames(
							250, 
							new int[] { 53, 54, 55, 54 }, 
							Integer.MAX_VALUE, 
							null);
					
					break;
				// Step 1 gives only DOWN its own frames; the other three directions drop to idle.
				default:
					playIdleAnimation(pDirection, fastMove);
					break;
			}
		}
	}

	@Override
	public final void playIdleAnimation(Direction pDirection, boolean pFastMove) {
		// In fast mode each direction plays a short pair, with durations matched to frames by
		// position: DOWN holds 20 for 1250, then 21 for 250.
		if(pFastMove) {
			switch(pDirection) {
				case LEFT:
					animateFrames(new long[] { 1250, 250 }, new int[] { 27, 28 });
					break;
				case RIGHT:
					animateFrames(new long[] { 1250, 250 }, new int[] { 31, 32 });
					break;
				case UP:
					// UP alone has no pair here and shows the still frame 24.
					showFrame(24);
					break;
				case DOWN:
					animateFrames(new long[] { 1250, 250 }, new int[] { 20, 21 });
					break;
			}
		} else {
			switch(pDirection) {
				case LEFT:
					// Three passes of 29, 30, 29, each led by 27, 27 and then 28, so the second
					// lead frame shows once in each 12-step cycle.
					animateFrames(
							250, 
							new int[] { 27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29 }, 
							Integer.MAX_VALUE, 
							null
							);
					break;
				case RIGHT:
					animateFrames(
							250, 
							new int[] { 31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33 }, 
							Integer.MAX_VALUE, 
							null
							);
					break;
				case UP:
					animateFrames(
							250, 
							new int[] { 24, 25, 26, 25 }, 
							Integer.MAX_VALUE, 
							null
							);
					break;
				case DOWN:
					animateFrames(
							250, 
							new int[] { 20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22 }, 
							Integer.MAX_VALUE, 
							null
							);
					break;
			}
		}
	}

	@Override
	public final void playStandAnimation(Direction pDirection) {
		// Stand poses loop three frames out and back, e.g. LEFT is 41, 42, 43, 42, so the wrap to
		// 41 is smooth.
		switch(pDirection) {
			case LEFT:
				animateFrames(
						250, 
						new int[] { 41, 42, 43, 42 }, 
						Integer.MAX_VALUE, 
						null
						);
				break;
			case RIGHT:
				animateFrames(
						250, 
						new int[] { 44, 45, 46, 45 }, 
						Integer.MAX_VALUE, 
						null
						);
				break;
			case UP:
				animateFrames(
						250, 
						new int[] { 38, 39, 40, 39 }, 
						Integer.MAX_VALUE, 
						null
						);
				break;
			case DOWN:
				animateFrames(
						250, 
						new int[] { 35, 36, 37, 36 }, 
						Integer.MAX_VALUE, 
						null
						);
				break;
		}
	}

	@Override
	public final String getNameText() {
		// Common prefix for every key built in this class; the suffix is what separates the
		// getters.
		String textureName = "actor_haggle_";
		
		// Drawn again on each call, so repeated calls can return different keys; store the result
		// if it must stay stable.
		int randomIndex = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType(textureName,actorType,"_success_response",randomIndex);
	}
	
	/**
	 * Ignores pIsMainChar, so both values produce a "_success" key.
	 */
	@Override
	public final String getSpeechText(boolean pIsMainChar) {
		String textureName = "actor_haggle_";
		
		int randomIndex = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType(textureName,actorType,"_success",randomIndex);
	}
	
	@Override
	public final String getSitAnimation() {
		String textureName = "actor_haggle_";
		
		int randomIndex = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType(textureName,actorType,"_start",randomIndex);
	}
	
	@Override
	public final String getTalkAnimation(boolean pIsMainChar) {
		String textureName = "actor_haggle_";

		// pIsMainChar decides the suffix: true gives "_reject_first", false gives "_reject".
		if(pIsMainChar) {
			int randomIndex = CommonUtils.randomInt(1, 4);
			return EffectHelper.joinWithType(textureName,actorType,"_reject_first",randomIndex);
		} else {
			int randomIndex = CommonUtils.randomInt(1, 4);
			return EffectHelper.joinWithType(textureName,actorType,"_reject",randomIndex);
		}
	}
	
	@Override
	public final String getWalkAnimation() {
		String textureName = "actor_haggle_";
		int randomIndex = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType(textureName,actorType,"_fail_response",randomIndex);
	}
	
	@Override
	public final String getIdleAnimation() {
		String textureName = "actor_haggle_";
		
		int randomIndex = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType(textureName,actorType,"_fail",randomIndex);
	}
	
	/**
	 * Fixed values, identical for each call and each instance.
	 */
	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	public final int getStandFrame() {
		return 1;
	}

	@Override
	public final Color getTintColor() {
		return CommonUtils.getDefaultColor();
	}

	/**
	 * Walk cycles run at the caller's speed rather than the fixed 250 used elsewhere. Each list is
	 * eight entries sweeping five frames and back, e.g. UP is 5, 6, 7, 8, 9, 8, 7, 6.
	 */
	@Override
	public final void animateWalk(Direction direction, long speed) {
		switch(direction) {
			case LEFT:
				animateFrames(
						speed, 
						new int[] { 10, 11, 12, 13, 14, 13, 12, 11 }, 
						Integer.MAX_VALUE, 
						null
						);
				break;
			case RIGHT:
				animateFrames(
						speed, 
						new int[] { 15, 16, 17, 18, 19, 18, 17, 16 }, 
						Integer.MAX_VALUE, 
						null
						);
				break;
			case UP:
				animateFrames(
						speed, 
						new int[] { 5, 6, 7, 8, 9, 8, 7, 6 }, 
						Integer.MAX_VALUE, 
						null
						);
				break;
			case DOWN:
				animateFrames(
						speed, 
						new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, 
						Integer.MAX_VALUE, 
						null
						);
				break;
		}
	}

	@Override
	public final ActorType getActorType() {
		// Reads the static constant through this; the result is the same for all instances.
		return this.actorType;
	}
	
}
