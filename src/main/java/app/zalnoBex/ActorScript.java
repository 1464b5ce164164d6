/*
 * Runs one scripted beat for one actor. The beat is chosen by the step index fixed at
 * construction. When the watched action completes, onComplete maps that index to a single call on
 * the actor. onStart and onStep return without acting for every index, and the private helpers all
 * have empty bodies.
 */
package app.zalnoBex;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;

import app.dispatch2.MoveListener;

public final class ActorScript implements ActionListener, MoveListener {

	public final ActorAbstract actor;
	/**
	 * Final, so each instance performs exactly one beat; a sequence needs one ActorScript per
	 * step.
	 */
	public final int step;

	public ActorScript(ActorAbstract actor, int step) {
		this.step = step;
		this.actor = actor;
	}

	private final void finish() {
	}

	private final void idle() {
	}

	private final void pause() {
	}

	private final void resume() {
	}

	private final void setDelay(int delay) {
	}

	private final void setRange(int range) {
	}

	private final void setSpeed(int speed) {
	}

	private final void setTarget(int target) {
	}

	private final void start() {
	}

	private final void stop() {
	}

	@Override
	public final void onComplete() {
		// For example, step 1 starts vertical wandering with 30.0f. Step 4, and any value outside
		// 0 to 3 (negatives included), hides the actor.
		switch (step) {
		case 0:
			actor.playWalkAnimation(Direction.LEFT, 2);
			return;
		case 1:
			actor.startWander(WanderMode.VERTICAL, 30.0f);
			return;
		case 2:
			actor.chooseStoreAction();
			return;
		case 3:
			actor.standFacing(Direction.LEFT);
			return;
		case 4:
			actor.setVisible(false);
			return;
		default:
			actor.setVisible(false);
			return;
		}
	}

	@Override
	public final void onStart() {
		switch (step) {
		default:
			return;
		}
	}

	@Override
	public void onStep(int currentStep) {
		switch (step) {
		default:
		}
	}

}
