/*
 * Counts down a GolemDrone. Each onComplete plays the countdown sound and lowers the drone's
 * variant by one. onAnimationFinished resets the drone's turn only after the drone has set
 * actionDone.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import app.battle.control.BattleScene;
import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class DroneCountdownListener implements ActionListener, AnimationListener {
	public final GolemDrone drone;
	
	public DroneCountdownListener(final GolemDrone drone) {
		this.drone = drone;
	}
	
	@Override
	public void onAnimationStarted(AnimatedSprite e, int step) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete() {
		BattleScene.instance.musicManager.playSound(GameEffectType.GOLEM_DRONE_COUNTDOWN);
		// variant is decremented on every call, with no lower bound checked here.
		this.drone.variant--;
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite e, int initialLoopCount, int loop) {
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite e, int initialLoopCount, int loop) {
	}

	@Override
	public void onAnimationFinished(AnimatedSprite e) {
		if (this.drone.actionDone) {
			this.drone.resetTurn();
		}
	}
}
