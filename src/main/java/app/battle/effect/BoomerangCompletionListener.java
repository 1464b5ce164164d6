/*
 * Bridges sprite animation events to an ActionListener and returns a set of sprites to the
 * battle's sprite pool when the animation ends. Each event switches on the phase fixed at
 * construction. In every branch, leaving frame 1 fires callback.onStart, and a finished animation
 * fires callback.onComplete and then recycles the sprites. Start and loop-end events go to empty
 * handlers. The callback may be null, but battle and sprites are dereferenced when the animation
 * finishes.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import animation.AnimationListener;
import sprite.AnimatedSprite;

public final class BoomerangCompletionListener implements AnimationListener {

	/**
	 * Set once by the creator: 0 and 1 pick their own branches, and any other value, negative ones
	 * included, takes the default branch.
	 */
	public final int phase;

	public final BattleEffects battle;
	public final ActionListener callback;
	/**
	 * When the animation finishes, each entry is passed to battle.spritePool.recycle, so the array
	 * must be non-null by then; a null entry is handed to recycle unchanged.
	 */
	public final AnimatedSprite[] sprites;

	public BoomerangCompletionListener(final BattleEffects battle, ActionListener callback, AnimatedSprite[] sprites, int phase) {
		super();

		this.phase = phase;
		this.battle = battle;
		this.callback = callback;
		this.sprites = sprites;
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
		switch (phase) {
			case 0:
				this.handleStepOne(animatedSprite, oldFrameIndex, newFrameIndex);
				break;
			case 1:
				this.handleStepTwo(animatedSprite, oldFrameIndex, newFrameIndex);
				break;
			default:
				this.handleStepThree(animatedSprite, oldFrameIndex, newFrameIndex);
				break;
		}
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int initialLoopCount, int oldFrameIndex) {
		switch (phase) {
			case 0:
				this.handleStepFour(animatedSprite, initialLoopCount);
				break;
			case 1:
				this.handleStepFive(animatedSprite, initialLoopCount);
				break;
			default:
				this.handleStepSix(animatedSprite, initialLoopCount);
				break;
		}
	}

	@Override
	public void onAnimationStarted(AnimatedSprite animatedSprite, int remainingLoopCount) {
		switch (phase) {
			case 0:
				this.handleStepFour(animatedSprite, remainingLoopCount);
				break;
			case 1:
				this.handleStepFive(animatedSprite, remainingLoopCount);
				break;
			default:
				this.handleStepSix(animatedSprite, remainingLoopCount);
				break;
		}
	}

	private void handleStepOne(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {
		// Only the frame being left matters: a change from 1 to 2 starts the callback, while a
		// change from 0 to 1 does not.
		if (oldFrameIndex == 1 && callback != null) {
			callback.onStart();
		}
	}

	private void handleStepTwo(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {
		// Like phases 0 and 2, phase 1 skips a null callback when
		// leaving frame 1.
		if (oldFrameIndex == 1 && callback != null) {
			callback.onStart();
		}
	}

	private void handleStepThree(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex) {
		if (oldFrameIndex == 1 && callback != null) {
			callback.onStart();
		}
	}

	private void handleStepFour(AnimatedSprite sprite, int frameIndex) { }

	private void handleStepFive(AnimatedSprite sprite, int frameIndex) { }

	private void handleStepSix(AnimatedSprite sprite, int frameIndex) { }

	@Override
	public void onAnimationFinished(AnimatedSprite animatedSprite) {
		switch(phase) {
			case 0:
				// Completion is reported before any sprite is recycled, so the callback runs while
				// every sprite is still outside the pool.
				if (callback != null) {
					callback.onComplete();
				}

				for (final AnimatedSprite sprite : sprites) {
					battle.spritePool.recycle(sprite);
				}
				break;
			case 1:
				if (callback != null) {
					callback.onComplete();
				}

				for (final AnimatedSprite sprite : sprites) {
					battle.spritePool.recycle(sprite);
				}
				break;
			default:
				if (callback != null) {
					callback.onComplete();
				}

				for (final AnimatedSprite sprite : sprites) {
					battle.spritePool.recycle(sprite);
				}
				break;
		}
	}

}
