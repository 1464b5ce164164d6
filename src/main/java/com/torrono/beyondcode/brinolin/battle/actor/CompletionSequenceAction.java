/*
 * When an animation finishes, notifies a completion callback and then has an imp library actor
 * apply a scaled value over one of two four-entry index sets. The set is chosen by a mode fixed at
 * construction.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class CompletionSequenceAction
		implements animation.AnimationListener {

	/**
	 * 0 selects indices 13 to 16; any other value selects 17 to 20.
	 */
	public final int mode;
	public final ImpLibraryActor actor;
	public final ActionListener callback;

	public CompletionSequenceAction(ImpLibraryActor actor,
			ActionListener callback, int choice) {
		this.mode = choice;
		this.actor = actor;
		this.callback = callback;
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

	private final void applyBurstHit(sprite.AnimatedSprite sprite, int step,
			int frame) {

	}

	private final void applyBurstHeal(sprite.AnimatedSprite sprite, int step,
			int frame) {

	}

	private final void applyBurstBuff(sprite.AnimatedSprite sprite, int step,
			int frame) {

	}

	private final void applyBurstDebuff(sprite.AnimatedSprite sprite, int step,
			int frame) {

	}

	private final void applyTrap(sprite.AnimatedSprite sprite, int frame) {

	}

	private final void applyRelease(sprite.AnimatedSprite sprite, int frame) {

	}

	@Override
	public void onAnimationFinished(sprite.AnimatedSprite sprite) {
		final ImpLibraryActor actor;
		switch (mode) {
		case 0:
			// The callback runs before the actor call, so anything it triggers happens before the
			// new value is applied. A null callback throws here, and the actor step is then
			// skipped.
			this.callback.onComplete();
			actor = this.actor;
			// Both branches pass the same arguments apart from the index array: 150,
			// Integer.MAX_VALUE, true and no listener.
			actor.applyScaledValue(150L, new int[] { 13, 14, 15, 16 },
					Integer.MAX_VALUE, true, null);
			break;
		default:
			this.callback.onComplete();
			actor = this.actor;
			actor.applyScaledValue(150L, new int[] { 17, 18, 19, 20 },
					Integer.MAX_VALUE, true, null);
			break;
		}
	}
}
