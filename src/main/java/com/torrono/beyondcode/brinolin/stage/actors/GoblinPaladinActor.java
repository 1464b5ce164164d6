/*
 * Gives the GOBLIN_PALADIN actor one idle loop that stand, idle and walk all share, with a
 * separate frame set only for facing LEFT. animateWalk does nothing, every String getter returns
 * null, and getStandFrame returns Integer.MIN_VALUE.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;

public class GoblinPaladinActor extends ActorAbstract {

	public static final ActorType TYPE = ActorType.GOBLIN_PALADIN;

	public GoblinPaladinActor(float initialX, float initialY,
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
	}

	@Override
	public final void playStandAnimation(Direction direction) {
		// Stand calls idle, so the two always show the same frames.
		playIdleAnimation(direction, this.fastMove);
	}

	@Override
	public final void playIdleAnimation(Direction direction, boolean fast) {
		// The check uses == rather than a switch, so a null direction does not throw and falls to
		// the 0,1,2,1 loop, as RIGHT, UP and DOWN do. The fast flag is never read.
		if(direction == Direction.LEFT) {
			this.animateFrames(250, new int[]{3,4,5,4}, Integer.MAX_VALUE, null);
		} else {
			this.animateFrames(250, new int[]{0,1,2,1}, Integer.MAX_VALUE, null);
		}
	}

	@Override
	public final void playWalkAnimation(Direction direction, int mode) {
		// Walking reuses the idle loop for every mode, so mode has no effect.
		playIdleAnimation(direction, this.fastMove);
	}

}
