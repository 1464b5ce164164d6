package com.torrono.beyondcode.brinolin.common;

import org.andengine.util.color.Color;

/**
 * Overlay bubble showing a single text label.
 */
public final class SpeechBubble extends OverlayPanel {
	// ===========================================================
	// Constructors
	// ===========================================================
	public SpeechBubble(Color color, entity.EventData data, scene.SceneContext context) {
		super(color, data, context);
	}

	// ===========================================================
	// Fields
	// ===========================================================
	public label.TextLabel label;

	// ===========================================================
	// Methods
	// ===========================================================
	public final void showText(float mapX, float mapY, float y, String text) {
		// Empty text leaves the bubble unchanged.
		if (text.isEmpty()) {
			return;
		}

		label.setText(text);

		float width = label.width + 8;
		float height = label.height + 4;
		// Keeps the bubble within a 480 limit: if it would pass it, it is pulled back by its
		// height.
		float x = mapX + y + height > 480 ? 480 - height - mapX : y;
		show(mapY, x, width, height);
	}

	/** The panel's teardown hook (OverlayPanel.dispose calls onShow before it detaches the panel). */
	@Override
	public void onShow() {
		release();
	}

	/** showText under the name the status icons (PuzzleTouchButton kind 0) call it by. */
	public final void show(float mapX, float mapY, float y, String text) {
		showText(mapX, mapY, y, text);
	}

	@Override
	public final void release() {
		label.detachSelf();
		label.dispose();
		label = null;
	}
}
