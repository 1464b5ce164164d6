/*
 * Receives animation callbacks for an AnimatedSprite and routes each one by the index fixed at
 * construction: 0 takes one branch and every other value takes the default branch. A frame change
 * calls completionListener.onComplete() when its second argument equals 3, and a finished
 * animation calls owner.resetTurn(); both branches do the same for these two callbacks.
 * Loop-finished and started callbacks go to private handlers with empty bodies, so they have no
 * effect. All three fields are final and are set once in the constructor.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class ActorAnimationListener
implements AnimationListener {

	/**
	 * Picks the branch in every callback; only 0 is singled out, so any other id, negative ones
	 * included, behaves the same way.
	 */
	public final int index;
	public final ScorpionActor owner;
	public final ActionListener completionListener;



	@Override
	public final void onAnimationLoopFinished(final AnimatedSprite pTarget, final int pFrameIdx, final int pFrameTime) {
		switch (index) {
			case 0:
				handleStart(
					pTarget,
					pFrameIdx,
					pFrameTime);
			break;

			default:
				handleEnd(
					pTarget,
					pFrameIdx,
					pFrameTime);
			break;
		}
	}

	@Override
	public final void onAnimationFrameChanged(final AnimatedSprite pTarget, final int pIterations, final int pLoopRemain) {
		switch (index) {
			case 0:
				// Completion fires only when the frame index is exactly 3. Any other index
				// never completes the callback.
				if (pIterations == 3) {
					completionListener.onComplete();
				}
			break;

			default:
				// Same test as case 0, so completion does not depend on index. It fires on each
				// frame change that reports 3, so onComplete runs again if the animation reaches
				// that value more than once.
				if (pIterations == 3) {
					completionListener.onComplete();
				}
			break;
		}
	}

	@Override
	public final void onAnimationStarted(final AnimatedSprite pTarget, final int pAnimationType) {
		switch (index) {
			case 0:
				handleHit(
					pTarget,
					pAnimationType);
			break;

			default:
				handleStop(
					pTarget,
					pAnimationType);
			break;
		}
	}

	@Override
	public final void onAnimationFinished(final AnimatedSprite pTarget) {
		switch (index) {
			case 0:
				owner.resetTurn();
			break;

			default:
				owner.resetTurn();
			break;
		}
	}



	private final void handleStart(final AnimatedSprite pTarget, final int pIterations, final int pLoopRemain) {}

	private final void handleEnd(final AnimatedSprite pTarget, final int pIterations, final int pLoopRemain) {}

	private final void handleHit(final AnimatedSprite pTarget, final int pLoopRemain) {}

	private final void handleStop(final AnimatedSprite pTarget, final int pLoopRemain) {}



	//////////////////////////////////////////////////////////////////
	//CONSTRUCTOR
	//////////////////////////////////////////////////////////////////

	public ActorAnimationListener(final ScorpionActor pOwner, final ActionListener pCompletionListener, final int pAnimationId) {
		index = pAnimationId;
		owner = pOwner;
		completionListener = pCompletionListener;
	}

}
