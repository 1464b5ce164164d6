/*
 * Links a RustAntEnemy's animation to a task callback. taskCallback.onComplete fires when frame
 * index 3 is reported, and the enemy's turn is reset when the animation finishes. Both the eventId
 * 0 branch and the default branch act the same way. Loop and start events are ignored.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

final public class RustAntAnimationListener implements AnimationListener {
	public final int eventId;
	public final RustAntEnemy enemyActor;
	public final ActionListener taskCallback;

	public RustAntAnimationListener(final RustAntEnemy enemyActor, final ActionListener taskCallback, final int eventID) {
		// Initialize and copy arguments
		eventId = eventID; this.enemyActor = enemyActor;
		this.taskCallback = taskCallback;
	}



	@Override
	public final void onAnimationFinished(final AnimatedSprite animatedSprite) {
		// Run through all entries
		switch (eventId) {
		// Every eventId ends the turn here.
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
			// If the animation never reports index 3, taskCallback is never called. If index 3 is
			// reported on several loops, it is called each time.
			if (index == 3) {
				taskCallback.onComplete();
			}
			break;
		default:
			if (index == 3) {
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
