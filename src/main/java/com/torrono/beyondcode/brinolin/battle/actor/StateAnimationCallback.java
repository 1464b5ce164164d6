/*
 * Drives an AlrauneEnemy action from animation events in two steps. Partway through, the
 * frame-change handler notifies the completion listener once the frame being left matches the
 * threshold for this state: 4, 19, 13, or 2 for any other state. When the animation ends,
 * owner.resetTurn is called for every state. The action listener is therefore notified before the
 * turn is reset.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import animation.AnimationListener;
import sprite.AnimatedSprite;

/**
 * Completion is signalled from onAnimationFrameChanged only when oldFrameIndex reaches the value set for each
 * state; any other value never completes the callback.
 */
public final class StateAnimationCallback implements AnimationListener {

	public final int stateIndex;
	/**
	 * The enemy whose turn is reset when the animation finishes; it must be non-null.
	 */
	public final AlrauneEnemy owner;
	/**
	 * Called from the frame-change handler only; it must be non-null once a threshold frame is
	 * passed.
	 */
	public final ActionListener onComplete;


	public StateAnimationCallback(AlrauneEnemy vOwner, ActionListener vOnComplete, int vStateIndex) {
		stateIndex = vStateIndex;
		owner = vOwner;
		onComplete = vOnComplete;
	}


	private final void slotA(AnimatedSprite target, int arg0, int arg1) {

	}

	private final void slotB(AnimatedSprite target, int arg0, int arg1) {

	}

	private final void slotG(AnimatedSprite target, int arg0) {

	}

	private final void slotH(AnimatedSprite target, int arg0) {

	}

	private final void slotC(AnimatedSprite target, int arg0, int arg1) {

	}

	private final void slotD(AnimatedSprite target, int arg0, int arg1) {

	}

	private final void slotE(AnimatedSprite target, int arg0) {

	}

	private final void slotF(AnimatedSprite target, int arg0) {

	}

	@Override
	public final void onAnimationLoopFinished(AnimatedSprite target, int remainingLoopCount, int initialLoopCount) {
		switch (stateIndex) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				break;
			default:
				break;
		}
	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite target, int oldFrameIndex, int newFrameIndex) {
		switch (stateIndex) {
			case 0:
				if (oldFrameIndex == 4) onComplete.onComplete();
				return;

			case 1:
				if (oldFrameIndex == 19) onComplete.onComplete();
				return;

			case 2:
				if (oldFrameIndex == 13) onComplete.onComplete();
				return;

			default:
				if (oldFrameIndex == 2) onComplete.onComplete();
				return;
		}
	}

	@Override
	public final void onAnimationStarted(AnimatedSprite target, int initialLoopCount) {
		switch (stateIndex) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				break;
			default:
				break;
		}
	}


	@Override
	public final void onAnimationFinished(AnimatedSprite target) {
		switch (stateIndex) {
			case 0:
				owner.resetTurn();
				return;

			case 1:
				owner.resetTurn();
				return;

			case 2:
				owner.resetTurn();
				return;

			default:
				owner.resetTurn();
				return;
		}
	}
}
