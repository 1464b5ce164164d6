/*
 * Runs the boss sprite through the end of one attack animation, with behaviour chosen by phase.
 * The completion callback fires as soon as the frame-change index reaches a phase-specific value.
 * When the animation ends, phase 1 starts an endless idle loop, and every other phase hands the
 * turn back.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class BossAnimationListener implements AnimationListener {
	public final int dataIndex;
	public final SquidBabyActor boss;
	public final ActionListener completion;

	public BossAnimationListener(final SquidBabyActor boss, final ActionListener result, final int phase) {
		this.dataIndex = phase;
		this.boss = boss;
		this.completion = result;
	}
	
	@Override
	public final void onAnimationFinished(AnimatedSprite pTarget) {
		switch(this.dataIndex) {
			case 0:
				boss.resetTurn();
				break;
				
			case 1:
				// Loops frames 15, 16, 17, 16 at 150 ms for Integer.MAX_VALUE repeats with no
				// listener, so phase 1 never calls resetTurn here.
				final int[] wait = new int[]{15, 16, 17, 16};
				boss.applyScaledValue(150l, wait, Integer.MAX_VALUE, true, null);
				break;
				
			default:
				boss.resetTurn();
				break;
		}
	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite sprite, int animIndex, int frameIndex) {
		switch(this.dataIndex) {
			case 0:
				// Completion fires mid-animation, before onAnimationFinished: at index 8 for phase
				// 0, 3 for phase 1 and 4 for any other phase.
				if(animIndex == 8) {
					this.completion.onComplete();
				}
				break;
			case 1:
				if(animIndex == 3) {
					this.completion.onComplete();
				}
				break;
			default:
				if(animIndex == 4) {
					this.completion.onComplete();
				}
				break;
		}
	}

	@Override
	public final void onAnimationLoopFinished(AnimatedSprite pTarget, int animationIndex, int pNewFrameIndex) {
	}

	@Override
	public final void onAnimationStarted(AnimatedSprite sprite, int animIndex) {
	}
}
