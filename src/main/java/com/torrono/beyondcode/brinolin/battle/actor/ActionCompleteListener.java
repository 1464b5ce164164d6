/*
 * Both completion signals lead to one reaction on the GolemDrone. onComplete, called as an
 * ActionListener, and onAnimationFinished, called as an AnimationListener, each call
 * playSkillAnimation with a null listener and true. Every other animation callback is left empty.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActionCompleteListener implements ActionListener, AnimationListener {
	public final GolemDrone owner;

	public ActionCompleteListener(GolemDrone aTarget) {
		this.owner = aTarget;
	}

	@Override
	public void onComplete() {
		owner.playSkillAnimation(null, true);
	}

	@Override
	public void onAnimationFinished(AnimatedSprite target) {
		owner.playSkillAnimation(null, true);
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
