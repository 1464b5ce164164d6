/*
 * Gives the UNCLE actor its sprite frame sequences by overriding ActorAbstract hooks; every text
 * getter returns null and getStandFrame returns Integer.MIN_VALUE. animateWalk loops an eight-step
 * out-and-back cycle at the caller's duration, while playWalkAnimation ignores the index and
 * alternates a two-frame pair per direction. Standing loops six-step sequences at 250L. Idle
 * playback ignores fastMove and uses per-frame duration arrays, so the actor holds one frame for a
 * long stretch and flicks briefly to another.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class UncleActor extends ActorAbstract {

	public static final ActorType actorType = ActorType.UNCLE;

	public UncleActor(float tileX, float tileY, TiledTextureRegion charRegion, TiledTextureRegion shadowRegion,
			boolean allowDefaultMove, SceneType sceneType, SceneContext context, float spawnX, float spawnY) {

		super(tileX, tileY, charRegion, shadowRegion, allowDefaultMove,  sceneType, context, spawnX, spawnY);
	}

	@Override
	public final ActorType getActorType() {
		return actorType;
	}

	@Override
	public final String getIdleAnimation() {

		return null;
	}

	@Override
	public final String getWalkAnimation() {

		return null;
	}

	@Override
	public final String getTalkAnimation(boolean isWandering) {

		return null;
	}

	@Override
	public final String getSitAnimation() {

		return null;
	}

	@Override
	public final String getSpeechText(boolean isQuestAvailable) {

		return null;
	}

	@Override
	public final String getNameText() {

		return null;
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

		return Color.a;
	}

	@Override
	public final void animateWalk(Direction direction, long duration) {

		// Walk blocks: DOWN 0-4, UP 5-9, LEFT 10-14, RIGHT 15-19.
		switch(direction) {

			case DOWN:

				animateFrames(duration, new int[] {0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
				break;

			case LEFT:

				animateFrames(duration, new int[] {10, 11, 12, 13, 14, 13, 12, 11}, Integer.MAX_VALUE, null);
				break;

			case RIGHT:

				animateFrames(duration, new int[] {15, 16, 17, 18, 19, 18, 17, 16}, Integer.MAX_VALUE, null);
				break;

			case UP:

				animateFrames(duration, new int[] {5, 6, 7, 8, 9, 8, 7, 6}, Integer.MAX_VALUE, null);
				break;

			default:
				break;
		}
	}

	@Override
	public final void playWalkAnimation(Direction direction, int index) {

		// index is not read; DOWN, LEFT and RIGHT alternate pairs 43-44, 45-46 and 47-48, and UP
		// falls back to the idle animation.
		switch(direction) {

			case DOWN:

				animateFrames(250, new int[] {43, 44}, Integer.MAX_VALUE, null);
				break;

			case LEFT:

				animateFrames(250, new int[] {45, 46}, Integer.MAX_VALUE, null);
				break;

			case RIGHT:

				animateFrames(250, new int[] {47, 48}, Integer.MAX_VALUE, null);
				break;

			case UP:

				playIdleAnimation(direction, fastMove);
				break;

			default:
				break;
		}
	}

	@Override
	public final void playStandAnimation(Direction direction) {

		switch(direction) {

			case DOWN:

				// Each six-step sequence plays the block in order and then in a swapped order,
				// e.g. 31,32,33 then 31,33,32, before looping.
				animateFrames(250L, new int[] {31, 32, 33, 31, 33, 32}, Integer.MAX_VALUE, null);
				break;

			case LEFT:

				animateFrames(250L, new int[] {34, 35, 36, 34, 36, 35}, Integer.MAX_VALUE, null);
				break;

			case RIGHT:

				animateFrames(250L, new int[] {37, 38, 39, 37, 39, 38}, Integer.MAX_VALUE, null);
				break;

			case UP:

				animateFrames(250L, new int[] {40, 41, 42, 40, 42, 41}, Integer.MAX_VALUE, null);
				break;

			default:
				break;
		}
	}

	//Idle

	@Override
	public final void playIdleAnimation(Direction direction, boolean fastMove) {

		switch(direction) {

			case DOWN:

				// One duration per frame: 20 held 1000, 21 for 150, 20 held 1000, 22 for 150, 2300
				// per pass.
				animateFrames(new long[] {1000, 150, 1000, 150}, new int[] {20, 21, 20, 22});
				break;

			case LEFT:

				animateFrames(new long[] {1000, 150, 1000, 150}, new int[] {25, 26, 25, 27});
				break;

			case RIGHT:

				animateFrames(new long[] {1000, 150, 1000, 150}, new int[] {28, 29, 28, 30});
				break;

			case UP:

				// UP holds 23 for 2000, then flips 24,23,24,23,24 at 250 each, 3250 per pass.
				animateFrames(new long[] {2000, 250, 250, 250, 250, 250},
						new int[] {23, 24, 23, 24, 23, 24});
				break;

			default:
				break;
		}
	}
}
