/*
 * Gives the GNOME actor looping frame sequences but no text: every String getter returns null, and
 * getStandFrame returns Integer.MIN_VALUE rather than a small index. Walking never shows a walk
 * cycle, because animateWalk only calls the inherited standFacing and playWalkAnimation ignores
 * both its arguments and calls wanderMove. Stand and idle use the same shape, three frames and
 * then back to the middle one.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class GnomeActor extends ActorAbstract {

	public static final ActorType TYPE = ActorType.GNOME;

	public GnomeActor(float initialX, float initialY,
			TiledTextureRegion idle, TiledTextureRegion walk, boolean area,
			SceneType sceneType, SceneContext creationEngine, float folNpcInlandWaterX, float folNpcInlandWaterY) {
		super(initialX, initialY, idle, walk, area, sceneType, creationEngine, folNpcInlandWaterX, folNpcInlandWaterY);
	}

	@Override
	public final ActorType getActorType() {
		return TYPE;
	}

	@Override
	public final Color getTintColor() {
		return CommonUtils.neutralColor();
	}

	@Override
	public final int getStandFrame() {
		return Integer.MIN_VALUE;
	}

	@Override
	public final int getWalkFrames() {
		return 0;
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
	public final String getTalkAnimation(boolean repeat) {
		return null;
	}

	@Override
	public final String getSitAnimation() {
		return null;
	}
	
	@Override
	public final String getSpeechText(boolean repeat) {
		return null;
	}

	@Override
	public final String getNameText() {
		return null;
	}
	
	@Override
	public final void animateWalk(Direction direction, long duration) {
		// duration is ignored; the actor turns to face the direction instead of cycling walk
		// frames.
		standFacing(direction);
	}

	@Override
	public final void playStandAnimation(Direction direction) {
		switch (direction) {
		case LEFT: {
			this.animateFrames(250, new int[] {15,16,17,16 }, Integer.MAX_VALUE, null);
			break;
		}
		case RIGHT: {
			this.animateFrames(250, new int[] {18,19,20,19 }, Integer.MAX_VALUE, null);
			break;
		}
		case UP: {
			// UP has no stand frames of its own and reuses the idle loop 3,4,5,4. The fastMove
			// value passed here is not read by playIdleAnimation.
			this.playIdleAnimation(direction, this.fastMove);
			break;
		}
		case DOWN: {
			this.animateFrames(250, new int[] {12,13,14,13 }, Integer.MAX_VALUE, null);
			break;
		}
		}
	}

	@Override
	public final void playIdleAnimation(Direction direction, boolean fast) {
		// The fast flag is never read. Each direction loops three frames and returns to the middle
		// one, for example DOWN 0,1,2,1.
		switch (direction) {
		case LEFT: {
			animateFrames(250, new int[] { 6,7,8,7 }, Integer.MAX_VALUE, null);
			break;
		}
		case RIGHT: {
			animateFrames(250, new int[] { 9,10,11,10 }, Integer.MAX_VALUE, null);
			break;
		}
		case UP: {
			animateFrames(250, new int[] { 3,4,5,4 }, Integer.MAX_VALUE, null);
			break;
		}
		case DOWN: {
			animateFrames(250, new int[] { 0,1,2,1 }, Integer.MAX_VALUE, null);
			break;
		}
		}
	}

	@Override
	public final void playWalkAnimation(Direction direction, int mode) {
		// Every direction and every mode gets the same wanderMove call, with 150 where the frame
		// loops here pass 250.
		wanderMove(150, Integer.MAX_VALUE, null);
	}

}
