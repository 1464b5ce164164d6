/*
 * Animation listener for a WolfActor in which kind picks the trigger: kind 0 plays the growl at
 * step 3, kind 1 plays no sound at step 5, and any other kind plays the howl at step 5, each then
 * completing callback. Every kind reports the end of the animation through the owner's
 * onFrameAnimationFinished.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class WolfSoundCallback implements AnimationListener {
	
	// Selects which animation frame and sound this instance reacts to.
	public final int kind;
	public final WolfActor owner;
	public final ActionListener callback;

	/**
	 * callback must be non-null for frame events, since every branch calls it once its step is
	 * reached.
	 */
	public WolfSoundCallback(WolfActor owner, ActionListener callback, int triggerMode) {
	
		this.kind = triggerMode;
		this.owner = owner;
		this.callback = callback;

	}

	private final void skipGrowlStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipQuietStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipHowlStepBegin(AnimatedSprite target, int step, int frame) {

	}

	private final void skipGrowlStepTick(AnimatedSprite target, int step) {

	}

	private final void skipQuietStepTick(AnimatedSprite target, int step) {

	}

	private final void skipHowlStepTick(AnimatedSprite target, int step) {

	}

	@Override
	public final void onAnimationLoopFinished(AnimatedSprite target, int step, int frame) {

		int kind = this.kind;

	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite target, int step, int frame) {

		switch (kind) {

		case 0:
			// The check runs on each frame change, so if step 3 is reported more than once, the
			// growl and the callback repeat each time.
			if (step != 3) {
				return;
			}
			
			BattleScene.instance.musicManager.playEffect(GameEffectType.WOLF_GROWL);
			callback.onComplete();
			return;
			
		case 1:
			if (step != 5) {
				return;
			}

			callback.onComplete();
			return;

		default:
			if (step != 5) {
				return;
			}
			
			BattleScene.instance.musicManager.playEffect(GameEffectType.WOLF_HOWL);
			callback.onComplete();
			return;

		}

	}

	@Override
	public final void onAnimationStarted(AnimatedSprite target, int step) {

		int kind = this.kind;

	}

	@Override
	public final void onAnimationFinished(AnimatedSprite target) {

		// All three branches do the same thing, so kind makes no difference when the animation
		// finishes.
		switch (kind) {

		case 0:
			owner.onFrameAnimationFinished();
			return;

		case 1:
			owner.onFrameAnimationFinished();
			return;

		default:
			owner.onFrameAnimationFinished();
			return;

		}

	}

}
