/*
 * Reacts to a TotemActor's sprite animation according to its phase. Phase 0 plays the gaze sound
 * at frame 2 and completes the callback at frame 10. Any other phase plays the aura sound and
 * completes the callback together at frame 2. Whatever the phase, the end of the animation calls
 * resetTurn; the private hooks and the loop and start callbacks do nothing.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;

public final class TotemEffectListener implements AnimationListener {
	public final int phase;
	public final TotemActor owner;
	public final ActionListener callback;

	public TotemEffectListener(TotemActor aTarget, ActionListener aCallback, int aPhase) {
		this.phase = aPhase;
		this.owner = aTarget;
		this.callback = aCallback;
	}

	private void onCharge(AnimatedSprite target, int frameIndex, int frameCount) {
	}

	private void onHit(AnimatedSprite target, int frameIndex, int frameCount) {
	}

	private void onRelease(AnimatedSprite target, int frameIndex) {
	}

	private void onRecover(AnimatedSprite target, int frameIndex) {
	}
	
	@Override
	public void onAnimationFinished(AnimatedSprite target) {
		// Both branches call resetTurn, so the phase does not change the outcome here.
		switch (this.phase) {
		case 0:
			owner.resetTurn();
			
			break;
		default:
			owner.resetTurn();
			
			break;
	}
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite target, int frameIndex, int frameCount) {
		switch (this.phase) {
			case 0:
			
				break;
			case 1:
			
				break;
			case 2:
			
				break;
			case 3:
			
				break;
		}
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite target, int frameIndex, int frameCount) {
		switch (this.phase) {
			case 0:
				// In phase 0 the callback completes only when frame index 10 is reached, so a
				// shorter sequence would leave it uncalled.
				if (frameIndex == 2) {
					BattleScene.instance.musicManager.playEffect(GameEffectType.TOTEM01_GAZE);
				} else if (frameIndex == 10) {
					this.callback.onComplete();
				}

				break;
			default:
				// Every non-zero phase fires the sound and the callback on the same frame.
				if (frameIndex == 2) {
					BattleScene.instance.musicManager.playEffect(GameEffectType.TOTEM01_AURA);
	
					this.callback.onComplete();
				}
	
				break;
		}
	}

	@Override
	public void onAnimationStarted(AnimatedSprite target, int loopIndex) {
		switch (this.phase) {
			case 0:
				
				break;
			case 1:
				
				break;
			case 2:
				
				break;
			case 3:
				
				break;
		}
	}
}
