/*
 * Keeps an AlchemistActor's battleDisplay touch control placed to match its animation. On each
 * frame change it checks the frame being left, then either shows the control at a fixed offset and
 * lift or hides it. When the animation finishes, it hides the control, starts a follow-up sequence
 * of frames 8 and 9 through applyScaledValue, and only then completes the listener.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorTweenListener implements AnimationListener
{
	public final int variant;
	public final AlchemistActor owner;
	public final ActionListener listener;
		
	public ActorTweenListener(final AlchemistActor owner, final ActionListener listener, final int variant)
	{
		this.variant=variant;
		this.owner=owner;
		this.listener=listener;
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite scriptPlayer, int newFrameID, int oldFrameID) 
	{
		
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite scriptPlayer, int newFrameID, int oldFrameID) 
	{
		//set offset 
		switch (variant)
		{
			case 0:
			{
				// This is keyed on oldFrameID, so each setting takes effect while the following
				// frame is shown.
				switch (oldFrameID)
				{
					// Leaving frame 3 or 4 places the control at (52, 31) with no lift. Leaving
					// frame 5 moves it to (50, 20), raised by 30.
					case 3:
					case 4:
					{
						owner.battleDisplay.touchControl.visible=true;	
						owner.battleDisplay.setOffset(52f, 31f);					
						owner.battleDisplay.setLift(0f);
						break;
					}
					
					case 5:
					{
						owner.battleDisplay.touchControl.visible=true;	
						owner.battleDisplay.setOffset(50f, 20f);	
						owner.battleDisplay.setLift(30f);
						break;
					}
					
					// Any other frame only hides the control; the offset and lift are left as the
					// last case set them.
					default:
					{
						owner.battleDisplay.touchControl.visible=false;	
						break;
					}
				}
				return;
			}
			
			default:
			{
				// Other variants show the control only when moving on from frame 0, with the same
				// placement that variant 0 uses after frame 5.
				if (oldFrameID==0)
				{
					owner.battleDisplay.touchControl.visible=true;	
					owner.battleDisplay.setOffset(50f, 20f);	
					owner.battleDisplay.setLift(30f);
				}
				else
				{
					owner.battleDisplay.touchControl.visible=false;	
				}
				return;
			}
		}
	}

	@Override
	public void onAnimationStarted(AnimatedSprite scriptPlayer, int eventID) 
	{
		
	}

	@Override
	public void onAnimationFinished(AnimatedSprite scriptPlayer) 
	{
		switch (variant)
		{
			case 0:
			{
				owner.battleDisplay.touchControl.visible=false;
				// Variant 0 plays 8,9 twice, while other variants play it once. The control is
				// hidden before the sequence starts.
				owner.applyScaledValue(150, new int[] {8,9,8,9}, Integer.MAX_VALUE, true, null);
				listener.onComplete();
				return;
			}
			default:
			{
				owner.battleDisplay.touchControl.visible=false;
				owner.applyScaledValue(150, new int[] {8,9}, Integer.MAX_VALUE, true, null);
				listener.onComplete();
				return;
			}
		}
	}
}
