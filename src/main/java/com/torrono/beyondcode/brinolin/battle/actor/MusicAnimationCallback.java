/*
 * Connects sprite animation events to an ActionListener. The state index chooses which event
 * finishes the action. States 0, 2 and 3 wait for a frame change. Every other state finishes as
 * soon as the animation starts. onStart plays the escape music and onComplete passes completion
 * on, whatever the state. Only state 0 reacts to the end of the animation, by starting a looping
 * sequence.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import animation.AnimationListener;
import sprite.AnimatedSprite;
import app.battle.control.BattleScene;

/**
 * The behaviour depends on stateIndex: states 0 and 3 finish on oldFrameIndex 2, state 2 on oldFrameIndex 4 with a
 * sound, and other states finish on the first event.
 */
public final class MusicAnimationCallback implements AnimationListener, ActionListener {

	/**
	 * Chosen once at construction, this index decides every branch below.
	 */
	public final int stateIndex;
	/**
	 * The listener to notify; all paths call it without a null check, so it must be non-null.
	 */
	public final ActionListener onComplete;


	public MusicAnimationCallback(int stateIndex, ActionListener onComplete) {
		this.stateIndex = stateIndex;
		this.onComplete = onComplete;
	}


	private final void slotA(AnimatedSprite target) {

	}

	private final void slotE(AnimatedSprite target, int arg0, int arg1) {

	}

	private final void slotC(AnimatedSprite target) {

	}

	private final void slotL(AnimatedSprite target, int arg0) {

	}

	private final void slotD(AnimatedSprite target, int arg0, int arg1) {

	}

	private final void slotH(AnimatedSprite target, int arg0, int arg1) {

	}

	private final void slotG(AnimatedSprite target, int arg0, int arg1) {

	}

	private final void slotB(AnimatedSprite target) {

	}

	private final void slotF(AnimatedSprite target, int arg0, int arg1) {

	}

	private final void slotK(AnimatedSprite target, int arg0) {

	}

	private final void slotM(AnimatedSprite target, int arg0) {

	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite target, int remainingLoopCount, int initialLoopCount) {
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
	public void onAnimationFrameChanged(AnimatedSprite target, int oldFrameIndex, int newFrameIndex) {
		switch (stateIndex) {
			case 0:
				// The check compares the frame being left, not the frame being entered.
				if (oldFrameIndex == 2) onComplete.onComplete();
				return;

			case 2:
				// The vulnerable sound plays only together with completion, once oldFrameIndex reaches 4.
				if (oldFrameIndex == 4) {
					BattleScene.instance.musicManager.playEffect(GameEffectType.SAND_WORM_VULNERABLE);
					onComplete.onComplete();
				}
				return;

			case 3:
				if (oldFrameIndex == 2) onComplete.onComplete();
				return;

			default:
				return;
		}
	}

	@Override
	public void onAnimationStarted(AnimatedSprite target, int initialLoopCount) {
		switch (stateIndex) {
			case 0:
			case 2:
			case 3:
				break;

			default:
				// For states other than 0, 2 and 3, completion fires on start, so frame changes
				// never complete the action.
				onComplete.onComplete();
				break;
		}
	}

	@Override
	public void onComplete() {
		switch (stateIndex) {
			case 0:
				onComplete.onComplete();
				return;

			case 1:
				onComplete.onComplete();
				return;

			default:
				onComplete.onComplete();
				return;
		}
	}

	@Override
	public void onStart() {
		switch (stateIndex) {
			case 1:
				// Both branches play the same music, so the state index has no effect here.
				BattleScene.instance.escapeMusic.play();
				return;

			default:
				BattleScene.instance.escapeMusic.play();
				return;
		}
	}

	@Override
	public void onAnimationFinished(AnimatedSprite target) {
		switch (stateIndex) {
			case 0:
				// A loop count of Integer.MAX_VALUE keeps the sequence running indefinitely, and
				// the null listener means this callback is not called for it again.
				target.animate(100L, new int[]{65, 66, 67, 66}, Integer.MAX_VALUE, null);
				return;

			default:
				return;
		}
	}
}
