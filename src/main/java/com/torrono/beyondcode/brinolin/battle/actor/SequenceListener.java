/*
 * Listens to a BearCaveEnemy's attack animation and, at one chosen frame, signals a completion
 * listener. Kind 0 signals at frame 5 and any other kind at frame 2. When the animation finishes,
 * the owner's turn resets for either kind. Loop and start events go to private methods with empty
 * bodies.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import animation.AnimationListener;
import sprite.AnimatedSprite;

public final class SequenceListener implements AnimationListener
{
	public final BearCaveEnemy owner;
	public final ActionListener completionTarget;
	/**
	 * Only 0 versus any other value matters; it picks the trigger frame and the private loop and
	 * start routines.
	 */
	public final int kind;
	
	public SequenceListener(BearCaveEnemy owner, ActionListener callback, int kind)
	{
		this.kind = kind;
		this.owner = owner;
		this.completionTarget = callback;
	}
	
	@Override
	public final void onAnimationLoopFinished(AnimatedSprite p, int i, int j)
	{
		if (this.kind == 0) {
			this.stepFirstKind(p, i, j);
		}
		else {
			this.stepOtherKind(p, i, j);
		}
	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite p, int i, int j)
	{
		// onComplete fires every time the animation reaches frame 5, so a looping animation
		// signals once per loop.
		if (this.kind == 0)
		{
			switch (i) {
			case 5:
				this.completionTarget.onComplete();
				break;
			}
		}
		else {
			// Other kinds signal at frame 2; each pass through that frame calls onComplete again.
			switch (i) {
			case 2:
				this.completionTarget.onComplete();
			}
		}
	}
	
	@Override
	public final void onAnimationStarted(AnimatedSprite p, int initialLoopCount)
	{
		if (this.kind == 0) {
			this.eventFirstKind(p, initialLoopCount);
		}
		else {
			this.eventOtherKind(p, initialLoopCount);
		}
	}
	
	@Override
	public final void onAnimationFinished(AnimatedSprite p)
	{
		// Both branches reset the owner's turn, so kind has no effect when the animation ends.
		if (this.kind == 0) {
			this.owner.resetTurn();
		}
		else {
			this.owner.resetTurn();
		}
	}
	
	private final void stepFirstKind(AnimatedSprite p, int i, int j){}
	private final void stepOtherKind(AnimatedSprite p, int i, int j){}
	private final void eventFirstKind(AnimatedSprite p, int i){}
	private final void eventOtherKind(AnimatedSprite p, int i){}
}
