/*
 * Reacts to the end of an animation by switching a desert enemy's body to one of three states,
 * chosen by a mode fixed at construction. It can also start a blink on that enemy. Only the finish
 * callback changes the enemy.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

public final class ActorStatusAction
		implements animation.AnimationListener {

	/**
	 * Selects the body state on finish. 0 and 1 each pick their own state, and every other value,
	 * negative ones included, falls to the default state.
	 */
	public final int mode;
	public final DesertEnemy owner;
	/**
	 * When true, the enemy blinks in every mode, and only after its body state has been set.
	 */
	public final boolean finishAfter;

	public ActorStatusAction(DesertEnemy owner, boolean finishAfter, int choice) {
		this.mode = choice;
		this.owner = owner;
		this.finishAfter = finishAfter;
	}

	@Override
	public void onAnimationFrameChanged(sprite.AnimatedSprite sprite, int step, int frame) {
	}

	@Override
	public void onAnimationLoopFinished(sprite.AnimatedSprite sprite, int step, int frame) {
	}

	@Override
	public void onAnimationStarted(sprite.AnimatedSprite sprite, int step) {
	}

	private final void applyHitEffect(sprite.AnimatedSprite sprite, int step,
			int frame) {

	}

	private final void applyHealEffect(sprite.AnimatedSprite sprite, int step,
			int frame) {

	}

	private final void applyBuffEffect(sprite.AnimatedSprite sprite, int step,
			int frame) {

	}

	private final void applyDebuffEffect(sprite.AnimatedSprite sprite, int step,
			int frame) {

	}

	private final void applyPoisonEffect(sprite.AnimatedSprite sprite, int step,
			int frame) {

	}

	private final void applyStunEffect(sprite.AnimatedSprite sprite, int step,
			int frame) {

	}

	private final void applyStatusReset(sprite.AnimatedSprite sprite, int frame) {

	}

	private final void applyFlinch(sprite.AnimatedSprite sprite, int frame) {

	}

	private final void applyStatusCure(sprite.AnimatedSprite sprite, int frame) {

	}

	@Override
	public void onAnimationFinished(sprite.AnimatedSprite sprite) {
		// Declared as BattleActor, so each branch reaches the stored DesertEnemy only through
		// members visible on that type.
		final BattleActor owner;
		switch (mode) {
		case 0:
			owner = this.owner;
			owner.body.setState(7);
			if (this.finishAfter) {
				owner.startBlink();
			}
			break;
		case 1:
			owner = this.owner;
			owner.body.setState(27);
			if (this.finishAfter) {
				owner.startBlink();
			}
			break;
		default:
			owner = this.owner;
			owner.body.setState(36);
			if (this.finishAfter) {
				owner.startBlink();
			}
			break;
		}
	}
}
