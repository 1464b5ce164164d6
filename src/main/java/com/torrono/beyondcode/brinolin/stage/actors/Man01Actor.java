/*
 * Supplies the Man01 actor's frame sequences and haggle string keys to ActorAbstract on a sheet
 * with fewer frames than LucasActor's, which moves the stand frames to 27 to 38 and row 0 to 39 to
 * 46. Each play and animate method maps a Direction to a fixed frame array for the inherited
 * animateFrames or showFrame. String getters join a random number, the actor type and a suffix
 * through EffectHelper.joinWithType.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;

import scene.SceneContext;

public class Man01Actor extends ActorAbstract {

	public static final ActorType ACTOR_TYPE = ActorType.MAN_01;

	public Man01Actor(final float pX, final float pY,
			final TiledTextureRegion pTextureRegion,
			final TiledTextureRegion pShadowRegion,
			final boolean pShowShadow, final SceneType pStageType,
			final SceneContext pContext, final float angle,
			final float pAlpha) {
		super(pX, pY, pTextureRegion, pShadowRegion, pShowShadow, pStageType,
				pContext, angle, pAlpha);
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
	public final Color getTintColor() {
		// Takes its tint from CommonUtils.defaultColor where the other actors return Color.a.
		return CommonUtils.defaultColor();
	}
	
	@Override
	public final ActorType getActorType() {
		return Man01Actor.ACTOR_TYPE;
	}
	
	@Override
	public final String getIdleAnimation() {
		// Bounds are 1 and 4, written 5 - 1.
		int failRandom = CommonUtils.randomInt(1, 5 - 1);
		
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE,
				"_fail", failRandom);
	}
	
	@Override
	public final String getSitAnimation() {
		int startRandom = CommonUtils.randomInt(1, 5 - 1);
		
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE,
				"_start", startRandom);
	}
	
	@Override
	public final String getNameText() {
		// The upper bound here is 5, written 6 - 1, one more than every other getter in this
		// class.
		int responseRandom = CommonUtils.randomInt(1, 6 - 1);
		
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE,
				"_success_response", responseRandom);
	}
	
	@Override
	public final String getTalkAnimation(final boolean pFirstFrame) {
		// The flag only picks between the '_reject_first' and '_reject' suffixes.
		if(pFirstFrame) {
			int rejectRandom = CommonUtils.randomInt(1, 5 - 1);
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE,
					"_reject_first", rejectRandom);
		} else {
			int rejectRandom = CommonUtils.randomInt(1, 5 - 1);
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE,
					"_reject", rejectRandom);
		}
	}
	
	@Override
	public final String getSpeechText(final boolean pIsTalkAloud) {
		if(pIsTalkAloud) {
			final int successRandom = CommonUtils.randomInt(1, 5 - 1);
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE,
					"_success_first", successRandom);
		} else {
			final int successRandom = CommonUtils.randomInt(1, 5 - 1);
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE,
					"_success", successRandom);
		}
	}
	
	@Override
	public final String getWalkAnimation() {
		final int failRandom = CommonUtils.randomInt(1, 5 - 1);
		
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE,
				"_fail_response", failRandom);
	}
	
	@Override
	public final void playWalkAnimation(final Direction pDirection, int pWalkRow) {
		final int[] loopList;
		
		// Row 0 loops two frames per direction at 250, e.g. DOWN alternates 39 and 40.
		if(pWalkRow == 0) {
			switch(pDirection) {
			case DOWN:
				loopList = new int[] { 39, 40 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			case UP:
				loopList = new int[] { 41, 42 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				loopList = new int[] { 43, 44 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				loopList = new int[] { 45, 46 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			default:
				break;
			}
		} else if(pWalkRow == 1) {
			switch(pDirection) {
			case DOWN:
				loopList = new int[] { 47, 48, 49, 48 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			default:
				playIdleAnimation(pDirection, fastMove);
				break;
			}
		}
		
		return;
	}
	
	@Override
	public final void playStandAnimation(final Direction pDirection) {
		final int[] loopList;
		// Three frames per direction that wrap straight back to the first, at 250 per frame.
		switch(pDirection) {
		case DOWN:
			loopList = new int[] { 27, 28, 29 };
			animateFrames(250, loopList, Integer.MAX_VALUE, null);
			break;
		case UP:
			loopList = new int[] { 30, 31, 32 };
			animateFrames(250, loopList, Integer.MAX_VALUE, null);
			break;
		case LEFT:
			loopList = new int[] { 33, 34, 35 };
			animateFrames(250, loopList, Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			loopList = new int[] { 36, 37, 38 };
			animateFrames(250, loopList, Integer.MAX_VALUE, null);
			break;
		default:
			break;
		}
		
		return;
	}
	
	@Override
	public final void playIdleAnimation(final Direction pDirection,
			final boolean pLookRandom) {
		final int[] timerList;
		
		// pLookRandom is ignored; DOWN, LEFT and RIGHT hold the first frame 1500 and the second
		// 150, ten times shorter, via a parallel long array.
		switch(pDirection) {
		case DOWN:
			timerList = new int[] { 20, 21 };
			final long[] timingList = new long[] { 1500, 150 };
			
			animateFrames(timingList, timerList);
			break;
		case UP:
			// UP shows frame 22 as a still with no animation.
			showFrame(22);
			break;
		case LEFT:
			timerList = new int[] { 23,24 };
			final long[] timingList_left = new long[] { 1500, 150 };
			
			animateFrames(timingList_left, timerList);
			break;
		case RIGHT:
			timerList = new int[] { 25,26 };
			final long[] timingList_right = new long[] { 1500, 150 };
			
			animateFrames(timingList_right, timerList);
			break;
		default:
			break;
		}
		
		return;
	}
	
	@Override
	public final void animateWalk(final Direction pFacing, final long pTime) {
		final int[] lookupList;
		
		// Five consecutive frames per direction played forward and back over eight steps, ending
		// one short of the start so the loop wraps smoothly; one cycle lasts 8 × pTime.
		switch(pFacing) {
		case DOWN:
			lookupList = new int[] { 0, 1, 2, 3, 4, 3, 2, 1 };
			animateFrames(pTime, lookupList, Integer.MAX_VALUE, null);
			break;
		case UP:
			lookupList = new int[] { 5, 6, 7, 8, 9, 8, 7, 6 };
			animateFrames(pTime, lookupList, Integer.MAX_VALUE, null);
			break;
		case LEFT:
			lookupList = new int[] { 10, 11, 12, 13, 14, 13, 12, 11 };
			animateFrames(pTime, lookupList, Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			lookupList = new int[] { 15, 16, 17, 18, 19, 18, 17, 16 };
			animateFrames(pTime, lookupList, Integer.MAX_VALUE, null);
			break;
		default:
			break;
		}
		
		return;
	}
}
