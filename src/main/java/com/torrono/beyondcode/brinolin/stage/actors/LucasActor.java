/*
 * Supplies Lucas's sprite-sheet frame sequences and haggle string keys to the shared actor
 * machinery in ActorAbstract. Each play and animate method switches on a Direction and hands a
 * fixed frame array to the inherited animateFrames or showFrame, so every index must match the
 * texture region given to the constructor. The string getters draw a random number and join it
 * with the actor type and a suffix through EffectHelper.joinWithType. Walk rows above zero fall
 * back to playIdleAnimation for directions they leave out, passing the inherited fastMove flag.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;
import app.battle.effect.TaskDispatcher;

import app.dispatch.CallbackDispatcher;

import app.bridge.MultiRoleAdapter;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class LucasActor extends ActorAbstract {

	public static final ActorType ACTOR_TYPE = ActorType.LUCAS;

	public LucasActor(final float pX, final float pY,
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
		// Index 4 is the last frame of the DOWN range 0 to 4 that animateWalk steps through.
		return 4;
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
		return LucasActor.ACTOR_TYPE;
	}
	
	@Override
	public final String getIdleAnimation() {
		// Bounds are 1 and 4, written 5 - 1; the drawn number becomes the tail of the key, so each
		// value randomInt can return gives a different key.
		final int failRandom = CommonUtils.randomInt(1, 5 - 1);
		
		// Returns the '_fail' haggle key; the getters below differ only in the suffix passed.
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE,
				"_fail", failRandom);
	}
	
	@Override
	public final String getSitAnimation() {
		final int startRandom = CommonUtils.randomInt(1, 5 - 1);
		
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE,
				"_start", startRandom);
	}
	
	@Override
	public final String getNameText() {
		final int responseRandom = CommonUtils.randomInt(1, 5 - 1);
		
		return EffectHelper.joinWithType("actor_haggle_", ACTOR_TYPE,
				"_success_response", responseRandom);
	}
	
	@Override
	public final String getTalkAnimation(final boolean pFirstFrame) {
		// The flag only picks the suffix, '_reject_first' or '_reject'; both branches use the same
		// bounds.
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
		// True picks '_success_first', false picks '_success'.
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
	public final void playStandAnimation(final Direction pDirection) {
		// Each direction loops a four-frame ping-pong, e.g. DOWN plays 35, 36, 37, 36 and wraps to
		// 35, at 250 per frame with Integer.MAX_VALUE as the count and no listener.
		switch(pDirection) {
		case DOWN:
			animateFrames(250, new int[] { 35, 36, 37, 36 }, Integer.MAX_VALUE, null);
			break;
		case UP:
			animateFrames(250, new int[] { 38, 39, 40, 39 }, Integer.MAX_VALUE, null);
			break;
		case LEFT:
			animateFrames(250, new int[] { 41, 42, 43, 42 }, Integer.MAX_VALUE, null);
			break;
		case RIGHT:
			animateFrames(250, new int[] { 44, 45, 46, 45 }, Integer.MAX_VALUE, null);
			break;
		default:
			break;
		}
	}
	
	@Override
	public final void playIdleAnimation(final Direction pDirection,
			final boolean pLookRandom) {
		final int[] loopList, timerList;
		// With the flag set, DOWN, LEFT and RIGHT give each of two frames its own duration from a
		// parallel long array: the first is held 1250, the second 250. UP shows frame 24 without
		// animating.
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
			// Without the flag, the 16-frame loops repeat a base cycle three times and swap in the
			// alternate frame (21, 28 or 32) on the fourth, so it shows once per 16 × 250 = 4000.
			switch(pDirection) {
			case DOWN:
				loopList = new int[] { 20, 22, 23, 22, 20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			case UP:
				loopList = new int[] { 24, 25, 26, 25 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			case LEFT:
				loopList = new int[] { 27, 29, 30, 29, 27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			case RIGHT:
				loopList = new int[] { 31, 33, 34, 33, 31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33 };
				animateFrames(250, loopList, Integer.MAX_VALUE, null);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public final void playWalkAnimation(final Direction pDirection,
			final int pWalkRow) {
		final int[] loopList;
		// Row 0 is the only row with a sequence for all four directions.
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
			// Read once so every fallback below passes the same fastMove value as
			// playIdleAnimation's pLookRandom.
			final boolean moveFlag = this.fastMove;
			if(pWalkRow == 1) {
				switch(pDirection) {
				case DOWN:
					loopList = new int[] { 59, 60, 61 };
					// Rows 1, 2 and 3 pass 0 as the count and a dispatcher object, each a
					// different type built from this actor and a number, instead of
					// Integer.MAX_VALUE and null.
					animateFrames(
							250,
							loopList,
							0,
							new TaskDispatcher(this, 29));
					break;
				default:
					playIdleAnimation(pDirection, moveFlag);
					break;
				}
			} else if(pWalkRow == 2) {
				switch(pDirection) {
				case DOWN:
					// Rows 2 and 3 share the opening frames 62 and 63, then branch to 68 to 71 or
					// 78 to 81.
					loopList = new int[] { 62, 63, 68, 69, 70, 71 };
					animateFrames(
							250,
							loopList,
							0,
							new MultiRoleAdapter(this, 14));
					break;
				default:
					playIdleAnimation(pDirection, moveFlag);
					break;
				}
			} else if(pWalkRow == 4) {
				switch(pDirection) {
				case DOWN:
					loopList = new int[] { 75, 76, 77, 76 };
					animateFrames(250, loopList, Integer.MAX_VALUE, null);
					break;
				default:
					playIdleAnimation(pDirection, moveFlag);
					break;
				}
			} else if(pWalkRow == 3) {
				switch(pDirection) {
				case DOWN:
					loopList = new int[] { 62, 63, 78, 79, 80, 81 };
					animateFrames(
							250,
							loopList,
							0,
							new CallbackDispatcher(this, 21));
					break;
				default:
					playIdleAnimation(pDirection, moveFlag);
					break;
				}
			}
		}
	}
	
	@Override
	public final void animateWalk(final Direction pFacing, final long pTime) {
		final int[] lookupList;
		// Each direction uses five consecutive frames played forward and back over eight steps,
		// ending on the second frame so the wrap to the first is smooth; pTime goes straight
		// through, so a cycle lasts 8 × pTime.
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
}
