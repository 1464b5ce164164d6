/*
 * Connects a VariantEnemy's animation to its action callback. Variant 0 signals completion on
 * entering frame 2 and any other variant on entering frame 5, while the end of the animation
 * always resets the owner's turn, whatever the variant.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorCompletionListenerC implements AnimationListener 
{
	public final int variant;
	public final VariantEnemy owner;
	public final ActionListener callback;
		
	public ActorCompletionListenerC(final VariantEnemy owner, final ActionListener callback, final int variant)
	{
		this.variant=variant;
		this.owner=owner;
		this.callback=callback;
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite scriptPlayer, int newFrameID, int oldFrameID) 
	{

	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite scriptPlayer, int newFrameID, int oldFrameID) 
	{
		switch (variant)
		{
			case 0:
				if (newFrameID==2) callback.onComplete();
				return;
			// The default also covers negative and unexpected variant values, so a frame list
			// without frame 5 never signals completion for them.
			default:
				if (newFrameID==5) callback.onComplete();
				return;
		}
	}

	@Override
	public void onAnimationStarted(AnimatedSprite scriptPlayer, int eventID) 
	{
		
	}

	@Override
	public void onAnimationFinished(AnimatedSprite scriptPlayer) 
	{
		owner.resetTurn();
	}
}
