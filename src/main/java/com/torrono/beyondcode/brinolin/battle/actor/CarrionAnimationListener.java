/*
 * Connects sprite animation callbacks to a Carrion actor and an ActionListener, and each callback
 * branches on the mode fixed at construction. A frame change fires the listener's onComplete at a
 * frame value that depends on the mode. The end of the animation resets the owner's turn in every
 * mode. Loop-finished and started callbacks go to private per-mode handlers, and modes other than
 * 0 and 1 are ignored there.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class CarrionAnimationListener implements AnimationListener {

	public final ActionListener listener;
	public final Carrion owner;
	public final int mode;

	public CarrionAnimationListener(Carrion owner, ActionListener listener, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.listener = listener;
	}

	private void onFrameRangeA(AnimatedSprite target, int a, int b) {

	}

	private void onFrameRangeB(AnimatedSprite target, int a, int b) {

	}

	private void onEventA(AnimatedSprite target, int a) {
	}

	private void onEventB(AnimatedSprite target, int a) {
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite target, int a, int b) {
		switch (mode) {
		case 0:
			onFrameRangeA(target, a, b);
			break;
		case 1:
			onFrameRangeB(target, a, b);
			break;
		}
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite target, int a, int b) {
		// Mode 0 fires when the first frame argument is 2, and any other mode fires when it is 4;
		// onComplete is called again on every matching change, not just the first.
		switch (mode) {
		case 0:
			if (a == 2) {
				listener.onComplete();
			}
			break;
		default:
			if (a == 4) {
				listener.onComplete();
			}
			break;
		}
	}

	@Override
	public void onAnimationFinished(AnimatedSprite target) {
		switch (mode) {
		case 0:
			owner.resetTurn();
			break;
		default:
			owner.resetTurn();
			break;
		}
	}

	@Override
	public void onAnimationStarted(AnimatedSprite target, int a) {
		switch (mode) {
		case 0:
			onEventA(target, a);
			break;
		case 1:
			onEventB(target, a);
			break;
		}

	}

}
