/*
 * Reacts only to the end of a LilRuffianEnemy animation; the other three callbacks do nothing for
 * any variant.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class BattleStepListener implements AnimationListener {
	public final int variant;
	public final LilRuffianEnemy owner;
	
	@Override
	public void onAnimationFrameChanged(AnimatedSprite actionTarget, int oldFrameIndex, int newFrameIndex) {
		switch (this.variant)
		{
			case 0 ->
			{
			}
			case 1 ->
			{
			}
			case 2 ->
			{
			}
		}
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite actionTarget, int remainingLoopCount, int initialLoopCount) {
		switch (this.variant)
		{
			case 0 ->
			{
			}
			case 1 ->
			{
			}
			case 2 ->
			{
			}
		}
	}

	@Override
	public void onAnimationStarted(AnimatedSprite actionTarget, int initialLoopCount) {
		switch (this.variant)
		{
			case 0 ->
			{
			}
			case 1 ->
			{
			}
			case 2 ->
			{
			}
		}
	}

	@Override
	public void onAnimationFinished(AnimatedSprite actionTarget) {
		switch (this.variant)
		{
			// Variant 0 ends the turn only when actionDone is set. Every other variant, including
			// values above 2, restarts the enemy's skill animation instead.
			case 0 ->
			{
				if (owner.actionDone) {
					owner.resetTurn();
				}
			}
			default ->
			{
				owner.playSkillAnimation(null, true);
			}
		}
	}

	/**
	 * The variant chooses between the two finish behaviours. onAnimationFinished dereferences
	 * owner directly, so it must not be null.
	 */
	public BattleStepListener(final LilRuffianEnemy owner, final int variant)
	{
		this.variant = variant;
		this.owner = owner;
	}
}
