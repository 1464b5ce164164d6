/*
 * Bridges animation callbacks and action-completion callbacks onto one wrapped ActionListener.
 * onComplete and onAnimationFinished both forward to the listener's onComplete, onAnimationStarted
 * forwards to onStart, and the other hooks do nothing. Every forwarding call checks the listener
 * for null first, so a null listener is tolerated.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class ActionCallbackWrapper implements ActionListener, AnimationListener
{
	public final int kind;
	
	public final ActionListener listener;
	
	public ActionCallbackWrapper(final int kind, final ActionListener listener)
	{
		this.kind = kind;
		this.listener = listener;
	}
	
	private final void onPrepare()
	{
		
	}
	
	private final void onReady()
	{
		
	}
	
	private final void onFinish()
	{
		
	}
	
	@Override
	public void onStart()
	{
		
	}

	@Override
	public void onComplete()
	{
		// Each case, including default, makes the same forwarding call, so every value of kind
		// ends in the listener's onComplete.
		switch (this.kind)
		{
			case 0:
				if (this.listener != null)
					this.listener.onComplete();
				
				break;
			case 1:
				if (this.listener != null)
					this.listener.onComplete();
				
				break;
			case 2:
				if (this.listener != null)
					this.listener.onComplete();
				
				break;
			default:
				if (this.listener != null)
					this.listener.onComplete();
				
				break;
		}
	}

	@Override
	public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex)
	{

	}

	@Override
	public void onAnimationFinished(final AnimatedSprite pAnimatedSprite)
	{
		// Completion is reported once the whole animation finishes; per-loop callbacks forward
		// nothing.
		if (this.listener != null)
			this.listener.onComplete();
	}

	@Override
	public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount)
	{
		
	}

	@Override
	public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount)
	{
		if (this.listener != null)
			this.listener.onStart();
	}
}
