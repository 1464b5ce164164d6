/*
 * Plays the sprite animations and builds the text keys for one academy tutor actor, relying on
 * ActorAbstract for animateFrames, showFrame and the fastMove flag. Each request names a
 * Direction, which selects a fixed list of texture frames: 0–19 for walking, 20–34 idle, 35–46
 * standing and 47–55 for step poses. Each String getter joins "actor_haggle_", the actor type, its
 * own suffix and a random index with EffectHelper.joinWithType. Besides inherited fields, only the
 * static type constant is held.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class AcademyTutorWoman01Actor extends ActorAbstract {
	/**
	 * Class-level constant, so all instances share it and getActorType returns it.
	 */
	public static final ActorType actorType = ActorType.ACADEMY_TUTOR_WOMAN_01;
	
	public AcademyTutorWoman01Actor(float pX, float pY, TiledTextureRegion pTextureRegion,
			TiledTextureRegion pReplaceTextureRegion, boolean pBossMode,
			SceneType pLoadSceneType, SceneContext pSceneContext,
			float pBossX, float pBossY) {
		// Every argument, boss position included, is forwarded unchanged to ActorAbstract.
		super(pX, pY, pTextureRegion, pReplaceTextureRegion, pBossMode,
				pLoadSceneType, pSceneContext, pBossX, pBossY);
	}

	/**
	 * Frame timing comes from the caller's speed here, unlike the fixed 250 in the other
	 * animations. Each list sweeps out and back, e.g. RIGHT is 15, 16, 17, 18, 19, 18, 17, 16,
	 * eight entries per cycle.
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
		// Accesses the static constant through this, which yields the class-wide value.
		return this.actorType;
	}

	@Override
	public final Color getTintColor() {
		return CommonUtils.getDefaultColor();
	}

	/**
	 * Both frame getters return constants, the same for every call and instance.
	 */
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
		// This prefix is shared by every key getter; only the suffix varies between them.
		String textureName = "actor_haggle_";
		
		// Each call draws a fresh index, so consecutive calls can return different keys; keep the
		// string if it is needed again.
		int randomIndex = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType(textureName,actorType,"_fail",randomIndex);
	}

	@Override
	public final String getWalkAnimation() {
		String textureName = "actor_haggle_";
		int randomIndex = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType(textureName,actorType,"_fail_response",randomIndex);
	}

	@Override
	public final String getTalkAnimation(boolean pIsMainChar) {
		String textureName = "actor_haggle_";

		// Selects the suffix from pIsMainChar: true gives "_reject_first", false gives "_reject".
		if(pIsMainChar) {
			int randomIndex = CommonUtils.randomInt(1, 4);
			return EffectHelper.joinWithType(textureName,actorType,"_reject_first",randomIndex);
		} else {
			int randomIndex = CommonUtils.randomInt(1, 4);
			return EffectHelper.joinWithType(textureName,actorType,"_reject",randomIndex);
		}
	}

	@Override
	public final String getSitAnimation() {
		String textureName = "actor_haggle_";
		
		int randomIndex = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType(textureName,actorType,"_start",randomIndex);
	}

	/**
	 * pIsMainChar is unused; either value yields a "_success" key.
	 */
	@Override
	public final String getSpeechText(boolean pIsMainChar) {
		String textureName = "actor_haggle_";
		
		int randomIndex = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType(textureName,actorType,"_success",randomIndex);
	}

	@Override
	public final String getNameText() {
		String textureName = "actor_haggle_";
		
		int randomIndex = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType(textureName,actorType,"_success_response",randomIndex);
	}

	@Override
	public final void playIdleAnimation(Direction direction, boolean fastMove) {
		// Fast mode plays short pairs with durations matched to frames by position: RIGHT shows 31
		// for 1250, then 32 for 250.
		if(fastMove) {
			switch(direction) {
				case LEFT:
					animateFrames(new long[] { 1250, 250 }, new int[] { 27, 28 });
					break;
				case RIGHT:
					animateFrames(new long[] { 1250, 250 }, new int[] { 31, 32 });
					break;
				case UP:
					// UP has no pair, so the single frame 24 is shown still.
					showFrame(24);
					break;
				case DOWN:
					animateFrames(new long[] { 1250, 250 }, new int[] { 20, 21 });
					break;
			}
		} else {
			switch(direction) {
				case LEFT:
					// Lead frame 27 twice and 28 once, each followed by 29, 30, 29, so the variant
					// lead appears once per 12-step cycle.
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
	public final void playWalkAnimation(Direction direction, int walkFrame) {
		// Captured once from the inherited field so either fallback passes the same flag to
		// playIdleAnimation.
		boolean fastMove = this.fastMove;
		// Only walkFrame 0 and 1 are matched; any other value leaves the method without starting
		// an animation.
		if(walkFrame == 0) {
			switch(direction) {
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
				// LEFT and RIGHT lack step-0 frames and reuse their idle pose.
				default:
					playIdleAnimation(direction, fastMove);
					break;
			}	
		} else if (walkFrame == 1) {
			switch(direction) {
				case DOWN:
					animateFrames(
							250, 
							new int[] { 53, 54, 55, 54 }, 
							Integer.MAX_VALUE, 
							null);
					
					break;
				// At walkFrame 1 only DOWN (53–55) animates on its own; all other directions go to
				// idle.
				default:
					playIdleAnimation(direction, fastMove);
					break;
			}
		}
	}

	@Override
	public final void playStandAnimation(Direction direction) {
		// Stand loops run three frames out and back, e.g. UP is 38, 39, 40, 39, so wrapping to 38
		// repeats no end frame.
		switch(direction) {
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

}
