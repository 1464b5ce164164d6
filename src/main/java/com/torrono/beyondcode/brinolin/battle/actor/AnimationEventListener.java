/*
 * Links a WereratEnemy's animation to a task callback. eventId picks the frame at which
 * taskCallback.onComplete fires: 10 for event 0 and 11 for any other id. When the animation
 * finishes, the enemy's turn is reset. Loop and start events are ignored.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

final public class AnimationEventListener implements AnimationListener {
	public final int eventId;
	public final WereratEnemy enemyActor;
	public final ActionListener taskCallback;

	public AnimationEventListener(final WereratEnemy enemyActor, final ActionListener taskCallback, final int eventID) {
		// Initialize and copy arguments
		eventId = eventID; this.enemyActor = enemyActor;
		this.taskCallback = taskCallback;
	}



	@Override
	public final void onAnimationFinished(final AnimatedSprite animatedSprite) {
		// Run through all entries
		switch (eventId) {
		// Both branches reset the turn, so the turn ends at animation end for every eventId.
		case 0:
			enemyActor.resetTurn();
			break;
		default:
			enemyActor.resetTurn();
			break;
		}
	}

	@Override
	public final void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int index, final int newIndex) {
		// Run through all entries
		switch (eventId) {
		case 0:
			// The test uses the first index argument, not newIndex. It fires on each report of
			// that index, so a looping animation could fire it more than once.
			if (index == 10) {
				taskCallback.onComplete();
			}
			break;
		default:
			if (index == 11) {
				taskCallback.onComplete();
			}
			break;
		}
	}

	@Override
	public final void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int index, final int newIndex) {}

	@Override
	public final void onAnimationStarted(final AnimatedSprite animatedSprite, final int index) {}
}
