/*
 * Acts when started. Mode 0 has the sand worm actor apply a scaled value over indices 0 to 4, with
 * a roar listener bound to that same actor, and any other mode just clears the actor's active
 * flag.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

public final class TimedAnimationListener
		implements com.torrono.beyondcode.brinolin.common.ActionListener {

	public final int mode;
	public final SandWormActor effect;

	public TimedAnimationListener(SandWormActor effect, int choice) {
		this.mode = choice;
		this.effect = effect;
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onStart() {
		switch (mode) {
		case 0: {
			final SandWormActor effect = this.effect;
			effect.applyScaledValue(250L, new int[] { 0, 1, 2, 3, 4 },
					0, false, new SandWormRoarListener(
							effect));
			break;
		}
		default:
			this.effect.active = false;
			break;
		}
	}

	private final void prepareStage() {

	}

	private final void cleanupStage() {

	}
}
