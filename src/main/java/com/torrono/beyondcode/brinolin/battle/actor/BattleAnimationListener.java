/*
 * Drives a GoblinAxeActor's animation. A completion callback fires when the sprite leaves a set
 * frame, a non-zero variant plays the laugh effect as the animation starts, and finishing the
 * animation resets the owner's turn for every variant.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class BattleAnimationListener implements AnimationListener {
	public final ActionListener completion;
	public final GoblinAxeActor owner;
	public final int variant;

	@Override
	public void onAnimationFrameChanged(final AnimatedSprite actionTarget, final int oldFrameIndex, final int newFrameIndex) {
		switch (this.variant)
		{
			case 0 ->
			{
				// Variant 0 fires when leaving frame 6, and any other variant when leaving frame
				// 2. A looping animation therefore calls completion once per pass.
				if (oldFrameIndex == 6) {
					this.completion.onComplete();
				}
			}
			default ->
			{
				if (oldFrameIndex == 2) {
					this.completion.onComplete();
				}
			}
		}
	}

	@Override
	public void onAnimationStarted(final AnimatedSprite actionTarget, final int initialLoopCount) {
		switch (this.variant)
		{
			case 0 ->
			{
			}
			default ->
			{
				// Reads the shared BattleScene instance, so that scene must exist before this
				// animation starts.
				BattleScene.instance.musicManager.playEffect(GameEffectType.GOBLINAXE_LAUGH);
			}
		}
	}

	@Override
	public void onAnimationFinished(AnimatedSprite actionTarget) {
		switch (this.variant)
		{
			case 0 ->
			{
				this.owner.resetTurn();
			}
			default ->
			{
				this.owner.resetTurn();
			}
		}
	}

	public BattleAnimationListener(final GoblinAxeActor owner, final ActionListener completion, final int variant)
	{
		this.variant = variant;
		this.owner = owner;
		this.completion = completion;
	}

	@Override
	public void onAnimationLoopFinished(final AnimatedSprite actionTarget, final int remainingLoopCount, final int initialLoopCount)
	{
		switch (this.variant)
		{
			case 0 ->
			{
			}
			case 1 ->
			{
			}
		}
	}
}
