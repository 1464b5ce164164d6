/*
 * Listens to an EyeFlowerActor's animation and routes each callback to a per-phase handler, chosen
 * by the phase fixed at construction. When the animation finishes, it starts a follow-up index
 * sequence on the same actor and only then calls completionHandler, so completionHandler must be
 * non-null.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class AttackPhaseListener implements AnimationListener { 
	public final EyeFlowerActor sequence;
	public final ActionListener completionHandler;
	/**
	 * Selects the handlers; values outside the matched cases fall back to the phase 0 handlers.
	 */
	public final int phase;  
 
	public AttackPhaseListener(final EyeFlowerActor sequence, final ActionListener completionHandler, int phase) {  
		this.phase = phase; 
		this.sequence = sequence;
		this.completionHandler = completionHandler;
	} 
	  
	private final void applyFourthHit(AnimatedSprite e, int initialLoopCount, int loop) {
	}
	 
	private final void applyThirdHit(AnimatedSprite e, int initialLoopCount, int loop) {
	}
	 
	private final void applySecondHit(AnimatedSprite e, int initialLoopCount, int loop) {
	}
	
	private final void applyFirstHit(AnimatedSprite e, int initialLoopCount, int loop) {
	}

	private final void applySecondTick(final AnimatedSprite s, final int loop) {
	}
	
	private final void applyFirstTick(final AnimatedSprite s, final int loop) {
	}
	
	@Override
	public void onAnimationStarted(AnimatedSprite e, final int step) {
		// Only phase 1 has its own start handler; phases 0, 2, 3 and any other use applyFirstTick.
		switch (this.phase) {
			case 1: this.applySecondTick(e, step); break;
			case 0: 
			default: {
				this.applyFirstTick(e, step);
				break;
			}
		}
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite e, final int initialLoopCount, final int loop) {
		// Phases 1 to 3 map to the second to fourth hit handlers; phase 0 and any unknown phase
		// use applyFirstHit.
		switch (this.phase) {
			case 3: this.applyFourthHit(e, initialLoopCount, loop); break;
			case 2: this.applyThirdHit(e, initialLoopCount, loop); break;
			case 1: this.applySecondHit(e, initialLoopCount, loop); break;
			case 0: 
			default: {
				this.applyFirstHit(e, initialLoopCount, loop);
				break;
			}
		}
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite e, final int initialLoopCount, final int loop) {
		//NOTE: Do nothing.
	}

	@Override
	public void onAnimationFinished(AnimatedSprite e) {
		switch (this.phase) {
			case 0: {
				final int[] indices = {7, 8, 9, 10};
				// Phase 0 switches to indices 7 to 10, with Integer.MAX_VALUE as the third
				// argument and no listener, before completionHandler is told. Every other phase
				// uses 12, 13, 14, 13.
				this.sequence.applyScaledValue(150, indices, Integer.MAX_VALUE, true, null);	
				this.completionHandler.onComplete();
				break;
			}
			default: {
				final int[] indices = {12, 13, 14, 13};
				this.sequence.applyScaledValue(150, indices, Integer.MAX_VALUE, true, null);	
				this.completionHandler.onComplete();
				break;
			}
		}
	}
}
