/*
 * Moves an enemy into a looping follow-up animation once its current animation finishes, and then
 * reports completion. Frame set 0 loops frames 8, 9, 10, 9 at 150 ms. Any other value loops 13 and
 * 14 at 250 ms. Start, frame-change and loop events do nothing. The new loop begins before the
 * completion listener is called, so that listener already finds the follow-up animation running.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import animation.AnimationListener;
import sprite.AnimatedSprite;

public final class VariantAnimationCallback implements AnimationListener {

	/**
	 * Picks the follow-up sequence: 0 gives the first loop, and any other value gives the second.
	 */
	public final int frameSet;
	public final EnemyAbstract owner;
	public final ActionListener onComplete;


	public VariantAnimationCallback(EnemyAbstract vOwner, ActionListener vOnComplete, int vFrameSet) {
		frameSet = vFrameSet;
		owner = vOwner;
		onComplete = vOnComplete;
	}


	private final void slotC(AnimatedSprite target, int arg0, int arg1) {

	}

	private final void slotD(AnimatedSprite target, int arg0, int arg1) {

	}

	private final void slotE(AnimatedSprite target, int arg0) {

	}

	private final void slotF(AnimatedSprite target, int arg0) {

	}

	private final void slotA(AnimatedSprite target, int arg0, int arg1) {

	}

	private final void slotB(AnimatedSprite target, int arg0, int arg1) {

	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite target, int oldFrameIndex, int newFrameIndex) {
		switch (frameSet) {
			case 0:
				break;
			case 1:
				break;
			default:
				break;
		}
	}

	@Override
	public final void onAnimationLoopFinished(AnimatedSprite target, int remainingLoopCount, int initialLoopCount) {
		switch (frameSet) {
			case 0:
				break;
			case 1:
				break;
			default:
				break;
		}
	}

	@Override
	public final void onAnimationStarted(AnimatedSprite target, int initialLoopCount) {
		switch (frameSet) {
			case 0:
				break;
			case 1:
				break;
			default:
				break;
		}
	}


	@Override
	public final void onAnimationFinished(AnimatedSprite target) {
		switch (frameSet) {
			case 0:
				// Integer.MAX_VALUE as the count keeps the loop running, and the null listener
				// stops this callback from being called for it.
				owner.applyScaledValue(150L, new int[]{8, 9, 10, 9}, Integer.MAX_VALUE, true, null);
				onComplete.onComplete();
				return;

			default:
				owner.applyScaledValue(250L, new int[]{13, 14}, Integer.MAX_VALUE, true, null);
				onComplete.onComplete();
				return;
		}
	}
}
