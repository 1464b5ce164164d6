/*
 * Acts as both an ActionListener and an AnimationListener for a DreamQueenActor. It ends the
 * actor's turn when an action completes or an animation finishes, and it ignores start, frame and
 * loop events.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class BattleActorCompletionListener
implements ActionListener, AnimationListener
{

	public final DreamQueenActor actor;

	public BattleActorCompletionListener(DreamQueenActor actor)
	{
		this.actor = actor;
	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex)
	{
	}

	@Override
	public final void onAnimationLoopFinished(AnimatedSprite animatedSprite, int steps, int currentLoop)
	{
	}

	@Override
	public final void onAnimationStarted(AnimatedSprite sprite, int keyFrame)
	{
	}

	@Override
	public final void onComplete()
	{
		this.actor.resetTurn();
	}

	@Override
	public final void onStart()
	{
	}

	@Override
	public final void onAnimationFinished(AnimatedSprite sprite)
	{
		// This is the animation path, so the same object ends the turn under whichever interface
		// it is registered.
		this.actor.resetTurn();
	}

}
