/*
 * Supplies the lumber actor's frame sequences and haggle string keys to ActorAbstract, following
 * the same layout as LucasActor for walk, idle and row-0 frames. Every play and animate method
 * maps a Direction, and for walking a row number, to a fixed frame array handed to the inherited
 * animateFrames or showFrame. The string getters join a random number, the actor type and a suffix
 * through EffectHelper.joinWithType. Walk row 1 falls back to playIdleAnimation with the inherited
 * fastMove flag for directions other than DOWN.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import org.andengine.util.color.Color;

import app.dispatch2.ActorGroupCallback;

import geometry.TiledTextureRegion;

import scene.SceneContext;

public class LumberActor extends ActorAbstract {

	public static final ActorType ACTOR_TYPE = ActorType.LUMBER;
	
	public LumberActor(final float pX, final float pY,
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
		// Index 1 lies in the DOWN walk range 0 to 4 used by animateWalk.
		return 1;
	}
	
	@Override
	public final int getWalkFrames() {
		return 0;
	}
	
	@Override
	public final Color getTintColor() {
		return Color.a;
	}
	
	@Override
	public final ActorType getActorType() {
		return LumberActor.ACTOR_TYPE;
	}
	
	@Override
	public final void animateWalk(final Direction pFacing, final long pTime) {
		final int[] lookupList;
		// Five consecutive frames per direction, played forward and back over eight steps; one
		// cycle lasts 8 × pTime.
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
	}
	
	@Override
	public final String getIdleAnimation() {
		// Bounds are 1 and 4, written 5 - 1; the number is the final part of the '_fail' key.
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
		int responseRandom = CommonUtils.randomInt(1, 5 - 1);
		
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE,
				"_success_response", responseRandom);
	}
	
	@Override
	public final String getTalkAnimation(final boolean pFirstFrame) {
		// The flag only chooses between the '_reject_first' and '_reject' suffixes.
		if(pFirstFrame) {
			final int rejectRandom = CommonUtils.randomInt(1, 5 - 1);
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE,
					"_reject_first", rejectRandom);
		} else {
			final int rejectRandom = CommonUtils.randomInt(1, 5 - 1);
			return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE,
					"_reject", rejectRandom);
		}
	}
	
	@Override
	public final String getSpeechText(final boolean pIsTalkAloud) {
		// True chooses '_success_first', false chooses '_success'.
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
	public final void playWalkAnimation(final Direction pDirection,
			final int pWalkRow) {
		final int[] loopList;
		
		// Row 0 gives all four directions a four-frame ping-pong loop at 250 per frame.
		if(pWalkRow == 0) {
			switch(pDirection) {
			case DOWN:
				loopList = new int[] { 47, 48, 49, 48 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			case UP:
				loopList = new int[] { 50, 51, 52, 51 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				loopList = new int[] { 53, 54, 55, 54 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				loopList = new int[] { 56, 57, 58, 57 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			default:
				break;
			}
		} else {
			// Read once so the row 1 fallback passes the inherited fastMove value as pLookRandom.
			final boolean moveFlag = this.fastMove;
			if(pWalkRow == 1) {
				switch(pDirection) {
				case DOWN:
					// Unlike LucasActor's row 1, this loops without end and with no listener.
					loopList = new int[] { 59, 60, 61, 60 };
					animateFrames(250, loopList, Integer.MAX_VALUE, null);
					break;
				default:
					playIdleAnimation(pDirection, moveFlag);
					break;
				}
			} else if(pWalkRow == 2) {
					// Row 2 ignores pDirection entirely: 36 frames at 150 each, so one pass takes
					// 36 × 150 = 5400; any row other than 0, 1 or 2 plays nothing.
					loopList = new int[] { 62, 63, 64, 65, 69, 68, 67, 66, 66,
					        				67, 68, 69, 68, 67, 66, 66, 67, 68,
					        				69, 68, 67, 66, 66, 67, 68, 69, 68,
					        				67, 66, 66, 67, 68, 69, 70, 71, 72 };
					// Like the zero-count runs in LucasActor, this plays once and then fires a
					// callback group built from this actor and 0.
					animateFrames(150, loopList, 0,
							new ActorGroupCallback(this, 0));
			}
		}
	}
	
	@Override
	public final void playStandAnimation(final Direction pDirection) {
		switch(pDirection) {
		case DOWN:
			// Three frames that wrap straight from 37 to 35 rather than stepping back through 36.
			animateFrames(250, new int[] { 35, 36, 37 }, Integer.MAX_VALUE, null);
			break;
		case UP:
			animateFrames(250, new int[] { 38, 39, 40 }, Integer.MAX_VALUE, null);
			break;
		case LEFT:
			animateFrames(250, new int[] { 41, 42, 43 }, Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			animateFrames(250, new int[] { 44, 45, 46 }, Integer.MAX_VALUE, null);
			break;
		default:
			break;
		}
	}
	
	@Override
	public final void playIdleAnimation(final Direction pDirection,
			final boolean pLookRandom) {
		final int[] loopList, timerList;
		
		// DOWN, LEFT and RIGHT hold the first frame 1250 and the second 250 via a parallel long
		// array; UP shows frame 24 as a still.
		if(pLookRandom) {
			switch(pDirection) {
			case DOWN:
				timerList = new int[] { 20, 21 };
				final long[] timerList_down = new long[] { 1250, 250 };
				
				animateFrames(timerList_down, timerList);
				break;
			case UP:
				showFrame(24);
				break;
			case LEFT:
				timerList = new int[] { 27, 28 };
				final long[] timerList_left = new long[] { 1250, 250 };
				
				animateFrames(timerList_left, timerList);
				break;
			case RIGHT:
				timerList = new int[] { 31, 32 };
				final long[] timerList_right = new long[] { 1250, 250 };
				
				animateFrames(timerList_right, timerList);
				break;
			default:
				break;
			}
		} else {
			// The 12-frame loops repeat a base cycle twice and swap in the alternate frame on the
			// third, so it shows once per 12 × 250 = 3000.
			switch(pDirection) {
			case DOWN:
				loopList = new int[] { 20, 22, 23, 22, 20, 22, 23, 22, 21, 22,
										23, 22 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			case UP:
				loopList = new int[] { 24, 25, 26, 25 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				loopList = new int[] { 27, 29, 30, 29, 27, 29, 30, 29, 28, 29,
										30, 29 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				loopList = new int[] { 31, 33, 34, 33, 31, 33, 34, 33, 32, 33,
										34, 33 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			default:
				break;
			}
		}
	}
}
