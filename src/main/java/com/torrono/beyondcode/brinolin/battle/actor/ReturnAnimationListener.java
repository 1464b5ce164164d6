/*
 * Drives an OctopusActor through the end of a move. onComplete ends its turn through resetTurn. A
 * finished sprite animation starts frames 32, 33, 32 and 31 at 150, with Integer.MAX_VALUE as the
 * third argument and no listener. The other callbacks do nothing.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ReturnAnimationListener implements ActionListener, AnimationListener {
	public final OctopusActor owner;

	public ReturnAnimationListener(OctopusActor aTarget) {
		this.owner = aTarget;
	}

	@Override
	public void onComplete() {
		owner.resetTurn();
	}

	@Override
	public void onAnimationFinished(AnimatedSprite target) {
		int[] animFrames = new int[] { 32, 33, 32, 31 };

		this.owner.applyScaledValue(150, animFrames, Integer.MAX_VALUE, true, null);
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite target, int frameIndex, int frameCount) {
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite target, int frameIndex, int frameCount) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onAnimationStarted(AnimatedSprite target, int loopIndex) {
	}
}
