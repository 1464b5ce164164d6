/*
 * Drives a MuffinDogActor from sprite animation events, branching on slot. During frame changes in
 * loop index 1, it notifies completionListener, and the default slot also plays the growl sound
 * first. When the animation finishes, slots 0 and 1 reset the owner's turn, while any other slot
 * instead applies a scaled value of 100 with the ids 18 and 19. Loop-end and start events only
 * reach empty handlers.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * MuffinDogAnimationListener is an ActionCallback that manages the animation
 * sequences for muffin dog actors.
 */
public final class MuffinDogAnimationListener implements animation.AnimationListener {

	/**
	 * Values 0 and 1 behave identically in every event; any other value takes the default branch.
	 */
	public final int slot;
	public final MuffinDogActor owner;
	/**
	 * Notified during loop 1 rather than at the finish.
	 */
	public final ActionListener completionListener;

	public MuffinDogAnimationListener(MuffinDogActor owner,
			ActionListener listener, int slot) {
		this.slot = slot;
		this.owner = owner;
		this.completionListener = listener;
	}

	@Override
	public void onAnimationLoopFinished(sprite.AnimatedSprite actionTarget, int loop,
			int frame) {
		// Switch on slot when a loop ends
		switch (slot) {
		case 0:
			// Loop-end events are routed to the empty frame-changed hooks, so a loop ending does
			// nothing.
			onFrameChangedKind0(actionTarget, loop, frame);
			break;
		case 1:
			onFrameChangedKind1(actionTarget, loop, frame);
			break;
		default:
			onFrameChangedDefault(actionTarget, loop, frame);
			break;
		}
	}

	@Override
	public void onAnimationFrameChanged(sprite.AnimatedSprite actionTarget, int loopIndex,
			int frameIndex) {
		// Switch on slot when the frame changes
		switch (slot) {
		case 0:
			// The check runs on every frame change, so onComplete is called once for each frame
			// shown while loopIndex is 1, not just once.
			if (loopIndex == 1) {
				completionListener.onComplete();
			}
			break;
		case 1:
			if (loopIndex == 1) {
				completionListener.onComplete();
			}
			break;
		default:
			if (loopIndex == 1) {
				// Reads the shared static scene. It must be set before this event fires, or the
				// next line throws NullPointerException.
				BattleScene scene = BattleScene.instance;
				// The growl starts before the listener is notified, so it plays even if the
				// listener's reaction fails.
				scene.musicManager.playSound(
						BattleGameMusic.GameEffectType.MUFFIN_DOG_GROWL);
				completionListener.onComplete();
			}
			break;
		}
	}

	@Override
	public void onAnimationStarted(sprite.AnimatedSprite actionTarget, int startIndex) {
		// Switch on slot when animation starts
		switch (slot) {
		case 0:
			onAnimationStartKind0(actionTarget, startIndex);
			break;
		case 1:
			onAnimationStartKind1(actionTarget, startIndex);
			break;
		default:
			onAnimationStartDefault(actionTarget, startIndex);
			break;
		}
	}

	@Override
	public void onAnimationFinished(sprite.AnimatedSprite actionTarget) {
		// Switch on slot when animation ends
		switch (slot) {
		case 0:
			// For these slots the finish only resets the turn; no value is applied.
			owner.resetTurn();
			break;
		case 1:
			owner.resetTurn();
			break;
		default:
			// A new array is built on each finish, so the owner cannot change a shared copy.
			int[] bonusCards = { 18, 19 };
			// 100 is widened to long. This path does not reset the turn, unlike slots 0 and 1.
			owner.applyScaledValue((long) 100, bonusCards,
					Integer.MAX_VALUE, true, null);
			break;
		}
	}

	// ---------------------------------------------------------------------
	// Step handlers
	// ---------------------------------------------------------------------

	private final void onFrameChangedKind0(sprite.AnimatedSprite a, int b, int c) {
	}

	private final void onFrameChangedKind1(sprite.AnimatedSprite a, int b, int c) {
	}

	private final void onFrameChangedDefault(sprite.AnimatedSprite a, int b, int c) {
	}

	private final void onAnimationStartKind0(sprite.AnimatedSprite a, int b) {
	}

	private final void onAnimationStartKind1(sprite.AnimatedSprite a, int b) {
	}

	private final void onAnimationStartDefault(sprite.AnimatedSprite a, int b) {
	}
}
