/*
 * Turns animation events from a BlueBirdBoss sprite into battle progress, and the fixed index
 * picks the reaction. For every index, a frame-change callback whose step argument is 1 tells the
 * wrapped ActionListener the action is complete. When the animation finishes, index 0 ends the
 * boss's turn, while any other index starts a further frame sequence on the boss.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorActionListener
implements AnimationListener
{

	public final int index;
	public final BlueBirdBoss owner;
	public final ActionListener listener;

	public ActorActionListener(BlueBirdBoss owner, ActionListener listener, int index)
	{
		this.index = index;
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final void onAnimationLoopFinished(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex)
	{
		switch (this.index)
		{
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		}
	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite animatedSprite, int steps, int currentLoop)
	{
		switch (this.index)
		{
		case 0:
			if (steps == 1)
			{
				this.listener.onComplete();
			}
			break;
		case 1:
			if (steps == 1)
			{
				this.listener.onComplete();
			}
			break;
		default:
			if (steps == 1)
			{
				this.listener.onComplete();
			}
			break;
		}
	}

	@Override
	public final void onAnimationStarted(AnimatedSprite sprite, int keyFrame)
	{
		switch (this.index)
		{
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		}
	}

	@Override
	public final void onAnimationFinished(AnimatedSprite sprite)
	{
		switch (this.index)
		{
		case 0:
			this.owner.resetTurn();
			break;
		case 1:
			// No listener is passed, so this follow-up sequence reports nothing when it ends, and
			// this branch does not reset the turn.
			this.owner.applyScaledValue(150, new int[] { 8, 9, 10, 11 }, 0, true, null);
			break;
		default:
			this.owner.applyScaledValue(150, new int[] { 12, 13, 14, 15 }, 0, true, null);
			break;
		}
	}

}
