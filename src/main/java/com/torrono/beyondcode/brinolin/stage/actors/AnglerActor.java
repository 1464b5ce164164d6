/*
 * Plays this actor's frame loops for facing directions, but only DOWN and UP have frames. LEFT,
 * RIGHT and any other direction reach playIdleAnimation, which does nothing for them. All string
 * getters return null.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class AnglerActor extends ActorAbstract {
	
	public final static ActorType ACTOR_TYPE = ActorType.ANGLER;	

	public AnglerActor(float x, float y,
			TiledTextureRegion actorTextureRegion,
			TiledTextureRegion focusTextureRegion, boolean selectable,
			SceneType scene, SceneContext sceneFields, float moveY, float moveX) {
		super(x, y, actorTextureRegion, focusTextureRegion, selectable, scene,
				sceneFields, moveY, moveX);
	}

	@Override
	public final int getStandFrame() {
		// Returns Integer.MIN_VALUE rather than a frame index in the 0–20 range this class uses.
		return Integer.MIN_VALUE;
	}

	@Override
	public final void playStandAnimation(Direction direction) {
		switch (direction) {
		case DOWN:
			animateFrames(250L, new int[] { 13, 14, 15, 16 }, Integer.MAX_VALUE, null);
			break;
		default:
			// Non-DOWN directions reuse the idle loop, passing fastMove, which playIdleAnimation
			// ignores.
			playIdleAnimation(direction, fastMove);
		}		
	}

	@Override
	public final void playIdleAnimation(Direction direction, boolean isMoving) {
			switch (direction) {
			case DOWN:
				// 16 frames at 250 ms make a 4 s loop: 0–3 three times, then 0, 1, 4, 3, so frame
				// 4 replaces 2 once per loop.
				animateFrames(250L, new int[] { 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 4, 3  }, Integer.MAX_VALUE, null);
				break;
			case UP:
				animateFrames(250L, new int[] { 17, 18, 19, 20 }, Integer.MAX_VALUE, null);
				break;
			default:
				break;
			}
	}

	@Override
	public final int getWalkFrames() {
		return 0;
	}

	@Override
	public final void playWalkAnimation(Direction direction, int index) {
		boolean isMovingFast = fastMove;

		if (index == 1) {
			switch (direction) {
			case DOWN:
				// Same scheme on 9–12: the fourth pass shows 5 in place of 10. Frame 5 also starts
				// the index-0 DOWN loop.
				animateFrames(250L, new int[] { 9, 10, 11, 12, 9, 10, 11, 12, 9, 10, 11, 12, 9, 5, 11, 12  }, Integer.MAX_VALUE, null);
				break;
			default:
				playIdleAnimation(direction, isMovingFast);
				break;
			}
		} else if (index == 0) {
			switch (direction) {
			case DOWN:
				animateFrames(250L, new int[] { 5, 6, 7, 8 }, Integer.MAX_VALUE, null);
				break;
			default:
				playIdleAnimation(direction, isMovingFast);
				break;
			}
		}
	}

	@Override
	public final void animateWalk(Direction direction, long speed) {
		// Ignores speed. Walking shows the idle loop, so LEFT and RIGHT animate nothing here
		// either.
		playIdleAnimation(direction, fastMove);		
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
	public final String getTalkAnimation(boolean playerResponse) {
		return null;
	}

	@Override
	public final String getSpeechText(boolean playerResponse) {
		return null;
	}

	@Override
	public final Color getTintColor() {
		return Color.a;
	}

	@Override
	public final ActorType getActorType() {
		return ACTOR_TYPE;
	}
	
	@Override
	public final String getSitAnimation() {
		return null;
	}

	@Override
	public final String getNameText() {
		return null;
	}
}
