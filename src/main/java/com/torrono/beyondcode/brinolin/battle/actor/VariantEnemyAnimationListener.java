/*
 * Drives VariantEnemy through the end of an attack animation, with behaviour chosen by phase.
 * Phase 0 fires completion at step 7 and hands back the turn when the animation ends. Any other
 * phase fires at step 5, then loops idle frames 16, 17, 18, 17 indefinitely with no listener.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class VariantEnemyAnimationListener implements AnimationListener {
	public final int dataIndex;
	public final VariantEnemy actor;
	public final ActionListener completion;

	public VariantEnemyAnimationListener(final VariantEnemy actor, final ActionListener completionTask, final int phase) {
		this.dataIndex = phase;
		this.actor = actor;
		this.completion = completionTask;
	}
	
	@Override
	public final void onAnimationStarted(AnimatedSprite sprite, int step) {
	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite sprite, int step, int frameIndex) {
		switch(this.dataIndex) {
			case 0:
				// Completion fires during the animation, before onAnimationFinished runs.
				if(step == 7) {
					this.completion.onComplete();
				}
				break;
				
			default:
				if(step == 5) {
					this.completion.onComplete();
				}
				break;
		}
	}

	@Override
	public final void onAnimationLoopFinished(AnimatedSprite sprite, int step, int frameIndex) {
	}

	@Override
	public final void onAnimationFinished(AnimatedSprite pTarget) {
		switch(this.dataIndex) {
			case 0:
				actor.resetTurn();
				break;
				
			default:
				final int[] wait = new int[]{16, 17, 18, 17};
				actor.applyScaledValue(150l, wait, Integer.MAX_VALUE, true, null);
				break;
		}
	}
}
