/*
 * Gives the GOBLIN_CHIEF actor its own frames only when facing DOWN and hands every other
 * direction to the inherited standFacing. Every String getter returns null and getStandFrame
 * returns Integer.MIN_VALUE. Its loops pass 175 or 150 as the timing argument rather than the 250
 * used by most of the other actors here.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class GoblinChiefActor extends ActorAbstract {

	public static final ActorType TYPE = ActorType.GOBLIN_CHIEF;

	public GoblinChiefActor(float initialX, float initialY,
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
		return Color.a;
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
		// duration is ignored; walking only turns the actor to face the direction.
		standFacing(direction);
	}

	@Override
	public final void playStandAnimation(Direction direction) {
		// DOWN loops frames 4 to 7, while LEFT, RIGHT and UP only face the direction.
		switch (direction) {
		case DOWN: {
			this.animateFrames(175, new int[] {4,5,6,7 }, Integer.MAX_VALUE, null);
			break;
		}
		default: {
			standFacing(direction);
			break;
		}
		}
	}

	@Override
	public final void playIdleAnimation(Direction direction, boolean fast) {
		switch (direction) {
		case DOWN: {
			// Idle loops frames 0 to 3 for DOWN, and the fast flag is never read.
			animateFrames(175, new int[] { 0,1,2,3 }, Integer.MAX_VALUE, null);
			break;
		}
		default: {
			standFacing(direction);
			break;
		}
		}
	}

	@Override
	public final void playWalkAnimation(Direction direction, int mode) {
		// Both direction and mode are ignored, so walking in any direction loops the same
		// forward-and-back sequence 8,9,10,9.
		animateFrames(150, new int[] { 8,9,10,9 }, Integer.MAX_VALUE, null);
	}

}
