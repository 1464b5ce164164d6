/*
 * Drives a DesertEnemy from sprite animation events, distinguishing slot 0 from every other value.
 * Frame and loop events reach empty handlers. On start, slots other than 0 play the evade sound.
 * On finish, slot 0 notifies completionListener, applies a scaled value of 100 with ids 11 to 14,
 * and clears enraged. Other slots set enraged, reset the turn, then notify the listener.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * SandDevilAnimationListener is an ActionCallback that manages the animation
 * sequences for sand devil actors.
 */
public final class SandDevilAnimationListener implements animation.AnimationListener {

	/**
	 * Only 0 is matched; every other value, including 1, takes the default branch.
	 */
	public final int slot;
	public final DesertEnemy owner;
	/**
	 * Notified exactly once per finish for every slot, though at a different point in the sequence
	 * for each branch.
	 */
	public final ActionListener completionListener;

	public SandDevilAnimationListener(DesertEnemy owner,
			ActionListener listener, int slot) {
		this.slot = slot;
		this.owner = owner;
		this.completionListener = listener;
	}

	@Override
	public void onAnimationFrameChanged(sprite.AnimatedSprite actionTarget, int loop,
			int frame) {
		// Switch on slot when frame changes
		switch (slot) {
		// Both frame hooks are empty, so frame changes have no effect.
		case 0:
			onFrameChangedKind0(actionTarget, loop, frame);
			break;
		default:
			onFrameChangedDefault(actionTarget, loop, frame);
			break;
		}
	}

	@Override
	public void onAnimationLoopFinished(sprite.AnimatedSprite actionTarget, int loopIndex,
			int frameIndex) {
		// Switch on slot when loop changes
		switch (slot) {
		// Loop-end events reach empty hooks for every slot.
		case 0:
			onLoopChangedKind0(actionTarget, loopIndex, frameIndex);
			break;
		default:
			onLoopChangedDefault(actionTarget, loopIndex, frameIndex);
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
		default:
			// Reads the shared static scene, which must be set before the animation starts.
			BattleScene scene = BattleScene.instance;
			scene.musicManager.playSound(
					BattleGameMusic.GameEffectType.SAND_DEVIL_EVADE);
			break;
		}
	}

	@Override
	public void onAnimationFinished(sprite.AnimatedSprite actionTarget) {
		// Switch on slot when animation ends
		switch (slot) {
		case 0:
			// The listener runs before the value is applied and before enraged is cleared, so it
			// sees the owner's earlier state.
			completionListener.onComplete();
			int[] bonusCards = { 11, 12, 13, 14 };
			// 100 is widened to long. Slot 0 does not reset the turn.
			owner.applyScaledValue((long) 100, bonusCards,
					Integer.MAX_VALUE, true, null);
			owner.enraged = false;
			break;
		default:
			// enraged is set before resetTurn and before the listener runs, so both see it as
			// true.
			owner.enraged = true;
			owner.resetTurn();
			completionListener.onComplete();
			break;
		}
	}

	// ---------------------------------------------------------------------
	// Step handlers
	// ---------------------------------------------------------------------

	private final void onFrameChangedKind0(sprite.AnimatedSprite a, int b, int c) {
	}

	private final void onFrameChangedDefault(sprite.AnimatedSprite a, int b, int c) {
	}

	private final void onLoopChangedKind0(sprite.AnimatedSprite a, int b, int c) {
	}

	private final void onLoopChangedDefault(sprite.AnimatedSprite a, int b, int c) {
	}

	/**
	 * The empty start hook used by slot 0, which therefore plays no sound.
	 */
	private final void onAnimationStartKind0(sprite.AnimatedSprite a, int startIndex) {
	}
}
