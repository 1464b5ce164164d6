/*
 * Runnable that finishes closing a TextBox once no lines remain queued: it hides the box and
 * continue marker, clears the box's handlers and modifiers, and restores the body text's scale
 * after fast-forward.
 */
package com.torrono.beyondcode.brinolin.common;

import app.actor.path.DialogCloseCallback;
import app.zalnoBex.DrataTiaCallback;
import app.text.GameHelper;

public final class DialogAdvanceTask implements Runnable {
	// ===========================================================
	// Fields
	// ===========================================================
	public final boolean playSound;
	public final DialogCloseCallback callback;

	// ===========================================================
	// Constructors
	// ===========================================================
	public DialogAdvanceTask(DialogCloseCallback callback, boolean playSound) {
		this.callback = callback;
		this.playSound = playSound;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public final void run() {
		// callback.target must be a TextBox, or the cast throws.
		TextBox box = (TextBox) callback.target;

		// With lines still queued nothing changes and the box stays up.
		if (box.textQueue.isEmpty()) {
			box.box.visible = false;
			box.continueMarker.visible = false;
			box.box.clearUpdateHandlers();
			box.box.clearEntityModifiers();
			box.box.d0.reset();
			if (box.fastForward) box.bodyText.setScale(1.0F);
			// The engine gets a 0.03 s TimedAction wrapping this task's own callback.
			if (playSound) GameHelper.instance.engine.c(new timer.TimedAction(0.03f, false, new DrataTiaCallback(this.callback, 9)));
		}
	}
}
