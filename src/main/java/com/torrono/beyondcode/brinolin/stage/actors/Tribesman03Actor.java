/*
 * Gives the TRIBESMAN_03 actor its text keys and sprite frame sequences by overriding
 * ActorAbstract hooks. Every String getter builds a key from "actor_haggle_", the actor type, a
 * suffix and a number from CommonUtils.randomInt(1, 4), drawn anew on each call, so repeated calls
 * can return different keys. playWalkAnimation and playStandAnimation both hand off to animateWalk
 * with a fixed 150L duration, ignoring the walk index. Idle playback uses idleAnimDuration and
 * ignores fastMove; walk and idle frames sit in separate per-direction blocks of the same texture.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import text.StringConcat;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class Tribesman03Actor extends ActorAbstract {

	public static final ActorType actorType = ActorType.TRIBESMAN_03;

	/**
	 * Duration passed to animateFrames by all four idle sequences; the walk cycle gets 150L from
	 * its callers instead.
	 */
	private static final long idleAnimDuration = 250;

	public Tribesman03Actor(float tileX, float tileY, TiledTextureRegion charRegion, TiledTextureRegion shadowRegion,
			boolean allowDefaultMove, SceneType sceneType, SceneContext context, float spawnX, float spawnY) {

		super(tileX, tileY, charRegion, shadowRegion, allowDefaultMove,  sceneType, context, spawnX, spawnY);
	}

	@Override
	public final ActorType getActorType() {
		return actorType;
	}

	@Override
	public final String getIdleAnimation() {

		// Each getter draws its own number, so two getters called together need not share it.
		int num = CommonUtils.randomInt(1, 4);

		// With a draw of 2, the pieces joined in order are "actor_haggle_", actorType, "_fail" and
		// 2.
		return StringConcat.concat("actor_haggle_", actorType, "_fail", num);
	}

	@Override
	public final String getWalkAnimation() {

		int num = CommonUtils.randomInt(1, 4);

		return StringConcat.concat("actor_haggle_", actorType, "_fail_response", num);
	}

	@Override
	public final String getTalkAnimation(boolean isWandering) {

		int num = CommonUtils.randomInt(1, 4);

		return StringConcat.concat("actor_haggle_", actorType, "_reject", num);
	}

	@Override
	public final String getSitAnimation() {

		int num = CommonUtils.randomInt(1, 4);

		return StringConcat.concat("actor_haggle_", actorType, "_start", num);
	}

	@Override
	public final String getSpeechText(boolean isQuestAvailable) {

		String ret;

		// The flag only picks the suffix: "_success_first" when a quest is available, "_success"
		// otherwise; the number is drawn the same way in both branches.
		if (isQuestAvailable) {

			int num = CommonUtils.randomInt(1, 4);

			ret = StringConcat.concat("actor_haggle_", actorType, "_success_first", num);
		}
		else {

			int num = CommonUtils.randomInt(1, 4);

			ret = StringConcat.concat("actor_haggle_", actorType, "_success", num);
		}

		return ret;
	}

	@Override
	public final String getNameText() {

		int num = CommonUtils.randomInt(1, 4);

		return StringConcat.concat("actor_haggle_", actorType, "_success_response", num);
	}

	@Override
	public final int getWalkFrames() {

		return 0;
	}

	@Override
	public final int getStandFrame() {

		return Integer.MIN_VALUE;
	}

	@Override
	public final Color getTintColor() {

		return CommonUtils.DEFAULT_TINT;
	}

	@Override
	public final void animateWalk(Direction direction, long duration) {

		// Each direction owns a five-frame block: DOWN 12-16, UP 17-21, LEFT 22-26, RIGHT 27-31.
		switch(direction) {

			case DOWN:

				// Starting mid-block at 14, the sequence climbs to 16, falls to 12 and climbs to
				// 13, so the last frame leads back into the first without a jump.
				animateFrames(duration, new int[] {14, 15, 16, 15, 14, 13, 12, 13}, Integer.MAX_VALUE, null);
				break;

			case LEFT:

				animateFrames(duration, new int[] {24, 25, 26, 25, 24, 23, 22, 23}, Integer.MAX_VALUE, null);
				break;

			case RIGHT:

				animateFrames(duration, new int[] {29, 30, 31, 30, 29, 28, 27, 28}, Integer.MAX_VALUE, null);
				break;

			case UP:

				animateFrames(duration, new int[] {19, 20, 21, 20, 19, 18, 17, 18}, Integer.MAX_VALUE, null);
				break;

			// Any other Direction value makes no call here.
			default:
				break;
		}
	}


	@Override
	public final void playWalkAnimation(Direction direction, int index) {

		// index is ignored, so walking and standing show the same looping walk cycle at 150L.
		animateWalk(direction, 150L);
	}

	@Override
	public final void playStandAnimation(Direction direction) {

		animateWalk(direction, 150L);
	}

	//Idle

	@Override
	public final void playIdleAnimation(Direction direction, boolean fastMove) {

		// Idle frames use three-frame blocks: DOWN 0-2, UP 3-5, LEFT 6-8, RIGHT 9-11, each played
		// out and back.
		switch(direction) {

			case DOWN:

				animateFrames(idleAnimDuration, new int[] {0, 1, 2, 1}, Integer.MAX_VALUE, null);
				break;

			case LEFT:

				animateFrames(idleAnimDuration, new int[] {6, 7, 8, 7}, Integer.MAX_VALUE, null);
				break;

			case RIGHT:

				animateFrames(idleAnimDuration, new int[] {9, 10, 11, 10}, Integer.MAX_VALUE, null);
				break;

			case UP:

				animateFrames(idleAnimDuration, new int[] {3, 4, 5, 4}, Integer.MAX_VALUE, null);
				break;

			default:
				break;
		}
	}
}
