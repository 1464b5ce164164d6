package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * A callback listener that resets the owner's turn on completion and replays
 * its skill animation once an animation ends.
 */
public final class ActorCompletionAdapter implements ActionListener,
		animation.AnimationListener {

	public final BattleEnemy owner;

	public ActorCompletionAdapter(BattleEnemy owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationFrameChanged(sprite.AnimatedSprite actionTarget, int loopIndex,
			int frameIndex) {
	}

	@Override
	public void onAnimationLoopFinished(sprite.AnimatedSprite actionTarget, int loopIndex, int loopCount) {
	}

	@Override
	public void onAnimationStarted(sprite.AnimatedSprite actionTarget, int firstFrameIndex) {
	}

	/**
	 * Completion and animation end take separate paths: completion resets the turn, and animation
	 * end replays the skill animation.
	 */
	@Override
	public void onComplete() {
		owner.resetTurn();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onAnimationFinished(sprite.AnimatedSprite actionTarget) {
		// Passes a null first argument with the flag true.
		owner.playSkillAnimation(null, true);
	}
}
