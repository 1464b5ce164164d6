/*
 * Gives the WANDERER actor its sprite frame sequences by overriding ActorAbstract hooks; every
 * text getter returns null and getStandFrame returns Integer.MIN_VALUE. animateWalk uses a fixed
 * 250L per direction, and playWalkAnimation ignores both its arguments. Idle playback either
 * freezes on the first frame of a direction's block (fastMove) or loops that block out and back,
 * and standing loops its own blocks at 250L.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import scene.SceneContext;

public class WandererActor extends ActorAbstract {

	public static final ActorType actorType = ActorType.WANDERER;

	public WandererActor(float tileX, float tileY, TiledTextureRegion charRegion, TiledTextureRegion shadowRegion,
			boolean allowDefaultMove, SceneType sceneType, SceneContext context, float spawnX, float spawnY) {

		super(tileX, tileY, charRegion, shadowRegion, allowDefaultMove, sceneType, context, spawnX, spawnY);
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

		// Always a fixed frame duration; the requested duration is not used
		switch(direction) {

			case DOWN:

				// DOWN steps straight through 0 to 4 and restarts at 0, whereas the other
				// directions go out and back over three frames.
				animateFrames(250L, new int[] {0, 1, 2, 3, 4}, Integer.MAX_VALUE, null);
				break;

			case LEFT:

				animateFrames(250L, new int[] {10, 11, 12, 11}, Integer.MAX_VALUE, null);
				break;

			case RIGHT:

				animateFrames(250L, new int[] {13, 14, 15, 14}, Integer.MAX_VALUE, null);
				break;

			case UP:

				animateFrames(250L, new int[] {5, 6, 7, 6}, Integer.MAX_VALUE, null);
				break;

			default:
				break;
		}
	}

	@Override
	public final void playWalkAnimation(Direction direction, int index) {

		// Neither direction nor index is read: every call loops 41, 42, 43, 42.
		animateFrames(250, new int[] {41, 42, 43, 42}, Integer.MAX_VALUE, null);
	}

	@Override
	public final void playStandAnimation(Direction direction) {

		// Stand blocks: DOWN 32-34, LEFT 35-37, RIGHT 38-40; UP reuses 26-28, the same sequence as
		// the slow UP idle.
		switch(direction) {

			case DOWN:

				animateFrames(250L, new int[] {32, 33, 34, 33}, Integer.MAX_VALUE, null);
				break;

			case LEFT:

				animateFrames(250L, new int[] {35, 36, 37, 36}, Integer.MAX_VALUE, null);
				break;

			case RIGHT:

				animateFrames(250L, new int[] {38, 39, 40, 39}, Integer.MAX_VALUE, null);
				break;

			case UP:

				animateFrames(250L, new int[] {26, 27, 28, 27}, Integer.MAX_VALUE, null);
				break;

			default:
				break;
		}
	}

	//Idle

	@Override
	public final void playIdleAnimation(Direction direction, boolean fastMove) {

		// With fastMove the actor freezes on the first frame of its slow idle block: DOWN 20, LEFT
		// 23, UP 26, RIGHT 29.
		if (fastMove) {

			switch(direction) {

				case DOWN:

					showFrame(20);
					break;

				case LEFT:

					showFrame(23);
					break;

				case RIGHT:

					showFrame(29);
					break;

				case UP:

					showFrame(26);
					break;

				default:
					break;
			}
		}
		else {

			switch(direction) {

				case DOWN:

					animateFrames(250L, new int[] {20, 21, 22, 21}, Integer.MAX_VALUE, null);
					break;

				case LEFT:

					animateFrames(250L, new int[] {23, 24, 25, 24}, Integer.MAX_VALUE, null);
					break;

				case RIGHT:

					animateFrames(250L, new int[] {29, 30, 31, 30}, Integer.MAX_VALUE, null);
					break;

				case UP:

					animateFrames(250L, new int[] {26, 27, 28, 27}, Integer.MAX_VALUE, null);
					break;

				default:
					break;
			}
		}
	}
}
