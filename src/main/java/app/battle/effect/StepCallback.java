/*
 * Runs one step of a sprite sequence when a task finishes, acting on the sprite at index in the
 * shared array. The kind chooses the step: 0 plays frames 3 to 5 and then chains a kind 1 step,
 * kinds 1 and 3 show the sprite, and any other kind hides it.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;

import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

public final class StepCallback implements TaskCallback {
	public final int kind;
	public final AnimatedSprite[] targets;
	public final int index;

	public StepCallback(AnimatedSprite[] targets, int index, int kind) {
		this.kind = kind;
		this.targets = targets;
		this.index = index;
	}

	@Override
	public final void onFinished(EventContext context, Object item) {
		// The kind is fixed at construction, so each instance always does the same thing to the
		// same array slot. The index must be valid for targets when the task finishes.
		switch (kind) {
			case 0:
				// Frames 3, 4 and 5 play over 250 ms passed through scaleLongValue; the
				// FrameAnimationListener is built with this callback and 1, which is the kind that
				// makes the sprite visible.
				targets[index].animate(BattleParameter.scaleLongValue(250L), new int[]{3, 4, 5}, 0, new FrameAnimationListener(this, 1));
				return;
			case 1:
				targets[index].setVisible(true);
				return;
			case 2:
				targets[index].setVisible(false);
				return;
			case 3:
				targets[index].setVisible(true);
				return;
			default:
				// Any kind other than 0 to 3 falls through to here, so it hides the sprite exactly
				// as kind 2 does.
				targets[index].setVisible(false);
				return;
		}
	}

	@Override
	public final void onStarted(EventContext context, Object item) {
	}
}
