/*
 * Restarts a GolemDroneActor's skill animation with playSkillAnimation(null, true), the same call
 * the enemies' onBattleStart uses. Both completion of the action and the end of any animation it
 * listens to lead there, so one instance can be passed as either kind of listener.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorResetListener implements ActionListener, AnimationListener 
{	
	public final GolemDroneActor owner;
	
	public ActorResetListener(GolemDroneActor owner)
	{
		this.owner=owner;
	}
	
	@Override public void onStart() {}
	
	@Override public void onComplete() 
	{
		owner.playSkillAnimation(null,true);
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite scriptPlayer, int newFrameID, int oldFrameID) 
	{
		
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite scriptPlayer, int newFrameID, int oldFrameID) 
	{
		
	}

	@Override
	public void onAnimationStarted(AnimatedSprite scriptPlayer, int eventID) 
	{
		
	}

	@Override
	public void onAnimationFinished(AnimatedSprite scriptPlayer) 
	{
		owner.playSkillAnimation(null, true);
	}
}
