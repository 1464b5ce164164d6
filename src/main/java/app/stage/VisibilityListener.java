/*
 * A TaskCallback bound to a MagicEffectSprite: in mode 0 it hides the sprite when the task
 * finishes. Other modes and every start only cast value to EventData, which throws if value is any
 * other type.
 */
package app.stage;

import entity.EventData;
import modifier.TaskCallback;
import context.EventContext;

public final class VisibilityListener implements TaskCallback {
	public final int mode;

	public final MagicEffectSprite sprite;

	public VisibilityListener(MagicEffectSprite sprite, int mode) {
		this.mode = mode;
		this.sprite = sprite;
	}

	@Override
	public final void onFinished(EventContext data, Object value) {
		switch (mode) {
			case 0: {
				EventData event = (EventData) value;

				this.sprite.setVisible(false);
				return;
			}
			default: {
				EventData event = (EventData) value;
			}
		}
	}

	@Override
	public final void onStarted(EventContext data, Object value) {
		switch (mode) {
			case 0: {
				EventData event = (EventData) value;
				return;
			}
			default: {
				EventData event = (EventData) value;
				return;
			}
		}
	}
}
