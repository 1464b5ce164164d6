/*
 * Listens to a GoblinPaladin's animation and acts by an integer variant fixed at construction. For
 * variants 0 and 1, a frame change whose spriteIndex is 4 fires the completion callback, and the
 * end of the animation resets the owner's turn. Any other variant ignores frame changes; when the
 * animation finishes it plays the shield-guard sound, hands the owner the index sequence 13, 14,
 * 13, 12, and only then fires the callback. The remaining hooks do nothing.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorAnimationListener3 implements animation.AnimationListener {

	/**
	 * Read by both switch statements; 0 and 1 behave the same, and every other value takes the
	 * default branch on finish.
	 */
	public final int variant;
	public final GoblinPaladin owner;
	public final ActionListener completionCallback;

	
	public ActorAnimationListener3(final GoblinPaladin goblinPaladin, final ActionListener mCallback, final int n) {
		this.variant = n;
		this.owner = goblinPaladin;
		this.completionCallback = mCallback;
	}
	
	
	private final void onSpinFrame(final sprite.AnimatedSprite target, final int spriteIndex, final int keyframeIndex) {
	}

	
	private final void onBlinkFrame(final sprite.AnimatedSprite target, final int spriteIndex, final int keyframeIndex) {
	}

	
	private final void onShakeFrame(final sprite.AnimatedSprite target, final int spriteIndex, final int keyframeIndex) {
	}

	
	private final void onFlashFrame(final sprite.AnimatedSprite target, final int spriteIndex, final int keyframeIndex) {
	}

	
	private final void onFadeFrame(final sprite.AnimatedSprite target, final int keyframeIndex) {
	}

	
	private final void onPulseFrame(final sprite.AnimatedSprite target, final int keyframeIndex) {
	}

	
	private final void onSlideFrame(final sprite.AnimatedSprite target, final int keyframeIndex) {
	}
	
	
	@Override
	public final void onAnimationLoopFinished(final sprite.AnimatedSprite target, final int spriteIndex, final int keyframeIndex) {
	}

	
	@Override
	public final void onAnimationFrameChanged(final sprite.AnimatedSprite target, final int spriteIndex, final int keyframeIndex) {
		switch (this.variant) {
			case 0:
			case 1: {
				// Fires on each call whose spriteIndex is 4, so a sequence that reaches that index
				// more than once calls back more than once.
				if (spriteIndex == 4) {
					this.completionCallback.onComplete();
				}
				break;
			}
		}
	}

	
	@Override
	public final void onAnimationStarted(final sprite.AnimatedSprite target, final int soundId) {
	}

	
	@Override
	public final void onAnimationFinished(final sprite.AnimatedSprite target) {
		switch (this.variant) {
			case 0: {
				this.owner.resetTurn();
				break;
			}
			case 1: {
				this.owner.resetTurn();
				break;
			}
			default: {
				final int[] animationOffset;
				BattleScene.instance.musicManager.playSoundEffect(BattleGameMusic.GameEffectType.SHIELD_GUARD);
				animationOffset = new int[] { 13, 14, 13, 12 };
				this.owner.applyScaledValue(150L, animationOffset, Integer.MAX_VALUE, true, null);
				this.completionCallback.onComplete();
				break;
			}
		}
	}
}
