/*
 * Gives the TWIN_A actor its sprite frame sequences by overriding ActorAbstract hooks; every text
 * getter returns null and getStandFrame returns 1. animateWalk loops a four-frame out-and-back
 * cycle at whatever duration the caller passes. playWalkAnimation branches on the walk index and
 * the inherited fastMove field, playing a DOWN-only sequence for index 0 or 1 and otherwise
 * falling back to playIdleAnimation. Idle playback either freezes on one frame (fastMove) or loops
 * a three-frame block, while standing always loops its own block at 250L.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class TwinAActor extends ActorAbstract {

	public static final ActorType actorType = ActorType.TWIN_A;

	public TwinAActor(float tileX, float tileY, TiledTextureRegion charRegion, TiledTextureRegion shadowRegion,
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

		return 1;
	}

	@Override
	public final Color getTintColor() {

		return Color.a;
	}

	@Override
	public final void animateWalk(Direction direction, long duration) {

		// Walk blocks per direction: DOWN 0-2, UP 5-7, LEFT 10-12, RIGHT 15-17.
		switch(direction) {

			case DOWN:

				animateFrames(duration, new int[] {0, 1, 2, 1}, Integer.MAX_VALUE, null);
				break;

			case LEFT:

				animateFrames(duration, new int[] {10, 11, 12, 11}, Integer.MAX_VALUE, null);
				break;

			case RIGHT:

				animateFrames(duration, new int[] {15, 16, 17, 16}, Integer.MAX_VALUE, null);
				break;

			case UP:

				animateFrames(duration, new int[] {5, 6, 7, 6}, Integer.MAX_VALUE, null);
				break;

			default:
				break;
		}
	}

	@Override
	public final void playWalkAnimation(Direction direction, int index) {

		// The inherited field is read once into a local, so every fallback below passes the same
		// value to playIdleAnimation.
		boolean fastMove = this.fastMove;

		// Index 0 plays DOWN frames 44-46, and index 1 plays DOWN frames 47-49; for either index,
		// other directions fall back to the idle animation.
		if (index == 0) {

			switch (direction) {

				case DOWN:

					animateFrames(250, new int[] {44, 45, 46, 45}, Integer.MAX_VALUE, null);
					break;

				default:
					playIdleAnimation(direction, fastMove);
					break;
			}
		}
		else if (index == 1) {

			switch (direction) {

				case DOWN:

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

		// Stand blocks: DOWN 32-34, UP 35-37, LEFT 38-40, RIGHT 41-43, each played out and back at
		// 250L.
		switch(direction) {

			case DOWN:

				animateFrames(250L, new int[] {32, 33, 34, 33}, Integer.MAX_VALUE, null);
				break;

			case LEFT:

				animateFrames(250L, new int[] {38, 39, 40, 39}, Integer.MAX_VALUE, null);
				break;

			case RIGHT:

				animateFrames(250L, new int[] {41, 42, 43, 42}, Integer.MAX_VALUE, null);
				break;

			case UP:

				animateFrames(250L, new int[] {35, 36, 37, 36}, Integer.MAX_VALUE, null);
				break;

			default:
				break;
		}
	}

	//Idle

	@Override
	public final void playIdleAnimation(Direction direction, boolean fastMove) {

		// With fastMove the actor freezes on the first frame of its slow idle block: DOWN 20, UP
		// 23, LEFT 26, RIGHT 29.
		if (fastMove) {

			switch(direction) {

				case DOWN:

					showFrame(20);
					break;

				case LEFT:

					showFrame(26);
					break;

				case RIGHT:

					showFrame(29);
					break;

				case UP:

					showFrame(23);
					break;

				default:
					break;
			}
		}
		else {

			// Slow idle loops the whole block out and back: DOWN 20-22, UP 23-25, LEFT 26-28,
			// RIGHT 29-31.
			switch(direction) {

				case DOWN:

					animateFrames(250L, new int[] {20, 21, 22, 21}, Integer.MAX_VALUE, null);
					break;

				case LEFT:

					animateFrames(250L, new int[] {26, 27, 28, 27}, Integer.MAX_VALUE, null);
					break;

				case RIGHT:

					animateFrames(250L, new int[] {29, 30, 31, 30}, Integer.MAX_VALUE, null);
					break;

				case UP:

					animateFrames(250L, new int[] {23, 24, 25, 24}, Integer.MAX_VALUE, null);
					break;

				default:
					break;
			}
		}
	}
}
