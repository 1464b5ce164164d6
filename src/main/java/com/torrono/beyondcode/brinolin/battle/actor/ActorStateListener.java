/*
 * Turns callbacks into state changes on a SquidBabyActor. When the action completes on a charged
 * actor, it sets releasing. When an animation finishes after the actor's action is done, it resets
 * the actor's turn. The other animation and start callbacks are left empty.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorStateListener implements ActionListener, AnimationListener {
	// Instance variable
	public final SquidBabyActor enemyActor;

	public ActorStateListener(final SquidBabyActor enemyActor) {
		// Initialize and copy arguments
		this.enemyActor = enemyActor;
	}



	@Override
	public void onComplete() {
		// Check if charged and mark releasing
		if (enemyActor.charged) {
			// This only ever sets releasing; if charged is false, completion changes nothing.
			enemyActor.releasing = true;
		}
	}

	@Override
	public void onAnimationFinished(final AnimatedSprite sprite) {
		// Check if action is done
		if (enemyActor.actionDone) {
			// Reset enemy turn
			enemyActor.resetTurn();
		}
	}

	@Override
	public void onStart() {}
	@Override
	public void onAnimationLoopFinished(AnimatedSprite sprite, int index, int newIndex) {}
	@Override
	public void onAnimationFrameChanged(AnimatedSprite sprite, int index, int newIndex) {}
	@Override
	public void onAnimationStarted(AnimatedSprite sprite, int index) {}
}
