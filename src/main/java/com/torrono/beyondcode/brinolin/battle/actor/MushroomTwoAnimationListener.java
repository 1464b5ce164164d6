/*
 * Relays a MushroomTwoActor animation's events to the actor and its caller. While frames change,
 * it calls the completion callback when the frame being left matches a variant-specific index.
 * When the whole animation finishes, every variant resets the owner's turn. So the callback fires
 * partway through, before resetTurn runs.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class MushroomTwoAnimationListener implements AnimationListener
{
	public final ActionListener callback;
	public final MushroomTwoActor owner;
	public final int variant;
	
	public MushroomTwoAnimationListener(final MushroomTwoActor mushroomTwoActor, final ActionListener completionCallback, final int n) {
		this.variant = n;
		this.owner = mushroomTwoActor;
		this.callback = completionCallback;
	}
	
	private final void onMoveStart(final AnimatedSprite actionTarget, final int n, final int n2) {
	}
	
	private final void onMoveEnd(final AnimatedSprite actionTarget, final int n, final int n2) {
	}
	
	private final void onTurnStart(final AnimatedSprite actionTarget, final int n, final int n2) {
	}
	
	private final void onTurnEnd(final AnimatedSprite actionTarget, final int n) {
	}
	
	private final void onHitStart(final AnimatedSprite actionTarget, final int n) {
	}
	
	private final void onHitEnd(final AnimatedSprite actionTarget, final int n) {
	}
	
	@Override
	public final void onAnimationLoopFinished(final AnimatedSprite actionTarget, final int remainingLoopCount, final int initialLoopCount) {
		switch (this.variant) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		}
	}
	
	@Override
	public final void onAnimationFrameChanged(final AnimatedSprite actionTarget, final int oldFrameIndex, final int newFrameIndex) {
		// oldFrameIndex is the frame being left. Variant 0 fires on leaving 4, variant 1 on
		// leaving 2, and any other variant on leaving 0; the last also plays the dance-fail sound
		// on leaving 16. The callback must be non-null for the variant's frame to be reached
		// safely.
		switch (this.variant) {
		case 0:
			if (oldFrameIndex == 4) {
				this.callback.onComplete();
				break;
			}
			break;
		case 1:
			if (oldFrameIndex == 2) {
				this.callback.onComplete();
				break;
			}
			break;
		default:
			if (oldFrameIndex == 0) {
				this.callback.onComplete();
				break;
			}
			if (oldFrameIndex == 16) {
				BattleScene.instance.musicManager.playEffect(GameEffectType.MUSHROOM2_DANCEFAIL);
				break;
			}
			break;
		}
	}
	
	@Override
	public final void onAnimationStarted(final AnimatedSprite actionTarget, final int initialLoopCount) {
		switch (this.variant) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		}
	}
	
	@Override
	public final void onAnimationFinished(final AnimatedSprite actionTarget) {
		switch (this.variant) {
		case 0:
			// All three branches do the same thing, so the turn reset does not depend on variant.
			this.owner.resetTurn();
			break;
		case 1:
			this.owner.resetTurn();
			break;
		default:
			this.owner.resetTurn();
			break;
		}
	}
}
