/*
 * Gives the TWIN_B actor its sprite frame sequences by overriding ActorAbstract hooks; every text
 * getter returns null and getStandFrame returns 0. animateWalk loops an eight-step out-and-back
 * cycle over a five-frame block per direction at the caller's duration. playWalkAnimation reacts
 * only to index 1 and otherwise falls back to playIdleAnimation with the inherited fastMove field.
 * Idle playback with fastMove uses a timed two-frame sequence for three directions and a single
 * still frame for UP; without it, the UP idle loops three frames, and the other directions loop a
 * longer twelve-step sequence.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class TwinBActor extends ActorAbstract {

	public static final ActorType actorType = ActorType.TWIN_B;

	public TwinBActor(float tileX, float tileY, TiledTextureRegion charRegion, TiledTextureRegion shadowRegion,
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

		return 0;
	}

	@Override
	public final Color getTintColor() {

		return Color.a;
	}

	@Override
	public final void animateWalk(Direction direction, long duration) {

		// Walk blocks: DOWN 0-4, UP 5-9, LEFT 10-14, RIGHT 15-19; e.g. DOWN runs 0 up to 4 and
		// back to 1, then restarts at 0.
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

		// Only index 1 triggers anything; index 0 or any other value makes no call.
		if (index == 1) {

			switch (direction) {

				case DOWN:

					// Same frame numbers TwinAActor uses for its index-1 walk; here they follow
					// directly after the DOWN stand block 35-37 and the other stand blocks.
					animateFrames(250, new int[] {47, 48, 49, 48}, Integer.MAX_VALUE, null);
					break;

				default:
					playIdleAnimation(direction, fastMove);
					break;
			}
		}
	}

	@Override
	public final void playStandAnimation(Direction direction) {

		// Stand blocks: DOWN 35-37, UP 38-40, LEFT 41-43, RIGHT 44-46, each played out and back at
		// 250L.
		switch(direction) {

			case DOWN:

				animateFrames(250L, new int[] {35, 36, 37, 36}, Integer.MAX_VALUE, null);
				break;

			case LEFT:

				animateFrames(250L, new int[] {41, 42, 43, 42}, Integer.MAX_VALUE, null);
				break;

			case RIGHT:

				animateFrames(250L, new int[] {44, 45, 46, 45}, Integer.MAX_VALUE, null);
				break;

			case UP:

				animateFrames(250L, new int[] {38, 39, 40, 39}, Integer.MAX_VALUE, null);
				break;

			default:
				break;
		}
	}

	//Idle

	@Override
	public final void playIdleAnimation(Direction direction, boolean fastMove) {

		if (fastMove) {

			switch(direction) {

				case DOWN:

					// Called with only the two arrays, which are the same length, one duration per
					// frame: frame 20 with 1250, then frame 21 with 250.
					animateFrames(new long[] {1250, 250}, new int[] {20, 21});
					break;

				case LEFT:

					animateFrames(new long[] {1250, 250}, new int[] {27, 28});
					break;

				case RIGHT:

					animateFrames(new long[] {1250, 250}, new int[] {31, 32});
					break;

				case UP:

					// UP has no timed pair with fastMove and just freezes on frame 24.
					showFrame(24);
					break;

				default:
					break;
			}
		}
		else {

			switch(direction) {

				case DOWN:

					// Twelve steps, bouncing between 22 and 23 three times, the first two bounces
					// starting from 20 and the third from 21, so frame 21 appears once per loop.
					animateFrames(250L, new int[] {20, 22, 23, 22, 20, 22, 23, 22, 21, 22, 23, 22}, Integer.MAX_VALUE, null);
					break;

				case LEFT:

					animateFrames(250L, new int[] {27, 29, 30, 29, 27, 29, 30, 29, 28, 29, 30, 29}, Integer.MAX_VALUE, null);
					break;

				case RIGHT:

					animateFrames(250L, new int[] {31, 33, 34, 33, 31, 33, 34, 33, 32, 33, 34, 33}, Integer.MAX_VALUE, null);
					break;

				case UP:

					// UP loops only 24, 25, 26 and restarts, without stepping back down.
					animateFrames(250L, new int[] {24, 25, 26}, Integer.MAX_VALUE, null);
					break;

				default:
					break;
			}
		}
	}
}
