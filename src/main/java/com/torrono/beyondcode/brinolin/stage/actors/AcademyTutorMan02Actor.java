/*
 * Drives the sprite frames and text keys for one academy tutor actor, built on ActorAbstract,
 * which supplies animateFrames, showFrame and the fastMove flag used here. Each movement or pose
 * request arrives as a Direction and selects a fixed frame list from the tiled texture: walk
 * cycles use frames 0–19, idle poses 20–34, stand poses 35–46 and step poses 47–55. Every String
 * getter combines the prefix "actor_haggle_", this actor's type, a suffix and a random index
 * through EffectHelper.joinWithType. Apart from inherited fields and the static type constant, no
 * state is kept.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class AcademyTutorMan02Actor extends ActorAbstract {
	/**
	 * Static, so every instance reports the same type, and getActorType reads this value back.
	 */
	public static final ActorType actorType = ActorType.ACADEMY_TUTOR_MAN_02;
	
	public AcademyTutorMan02Actor(float pX, float pY, TiledTextureRegion pTextureRegion,
			TiledTextureRegion pReplaceTextureRegion, boolean pBossMode,
			SceneType pLoadSceneType, SceneContext pSceneContext,
			float pBossX, float pBossY) {
		// All nine arguments, boss coordinates included, go unchanged to ActorAbstract; this class
		// adds no instance fields.
		super(pX, pY, pTextureRegion, pReplaceTextureRegion, pBossMode,
				pLoadSceneType, pSceneContext, pBossX, pBossY);
	}

	@Override
	public final void playWalkAnimation(Direction pDirection, int step) {
		// Reads the inherited fastMove flag once, so both fallback branches pass the same value to
		// playIdleAnimation.
		boolean fastMove = this.fastMove;
		// Only step 0 and step 1 are handled; any other step value matches no branch and the
		// method returns without starting anything.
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
				// LEFT and RIGHT have no step-0 frames of their own, so they fall back to the idle
				// pose for that direction.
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
				// At step 1 only DOWN has its own frames (53, 54, 55); UP, LEFT and RIGHT all fall
				// back to idle.
				default:
					playIdleAnimation(pDirection, fastMove);
					break;
			}
		}
	}

	@Override
	public final void playIdleAnimation(Direction pDirection, boolean pFastMove) {
		// Fast mode swaps the long looped lists for two-frame pairs whose durations are matched by
		// position: for LEFT, frame 27 gets 1250 and frame 28 gets 250.
		if(pFastMove) {
			switch(pDirection) {
				case LEFT:
					animateFrames(new long[] { 1250, 250 }, new int[] { 27, 28 });
					break;
				case RIGHT:
					animateFrames(new long[] { 1250, 250 }, new int[] { 31, 32 });
					break;
				case UP:
					// UP has no second frame in fast mode, so it shows the single frame 24 instead
					// of animating.
					showFrame(24);
					break;
				case DOWN:
					animateFrames(new long[] { 1250, 250 }, new int[] { 20, 21 });
					break;
			}
		} else {
			switch(pDirection) {
				case LEFT:
					// The 12 entries are three passes of 29, 30, 29, each after a lead frame: 27
					// for the first two passes, 28 for the third, so the alternate lead appears
					// once per cycle.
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
		// Each stand list moves out and back over three frames, e.g. DOWN runs 35, 36, 37, 36, so
		// wrapping to 35 never repeats an end frame.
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
		// Every text getter in this class uses this prefix; only the suffix passed to joinWithType
		// differs.
		String textureName = "actor_haggle_";
		
		// A new index is drawn on each call, so two calls can give different keys; a caller
		// needing the same key twice must keep the returned string.
		int randomIndex = CommonUtils.randomInt(1, 4);
		return EffectHelper.joinWithType(textureName,actorType,"_success_response",randomIndex);
	}
	
	/**
	 * pIsMainChar is not read; both values get the "_success" suffix.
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

		// The only getter that branches on pIsMainChar: true selects "_reject_first", false the
		// plain "_reject" suffix.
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
	 * Constant results, the same for every call and every instance of this class.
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
	 * Unlike the other animations, walk cycles take their first argument from the caller's speed
	 * instead of the fixed 250. Each list sweeps five frames out and back, e.g. DOWN is 0, 1, 2,
	 * 3, 4, 3, 2, 1.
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
		// Goes through this to reach the static constant, so the value is the class-level one.
		return this.actorType;
	}

}
