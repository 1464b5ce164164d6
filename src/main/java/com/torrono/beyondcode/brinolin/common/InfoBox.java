package com.torrono.beyondcode.brinolin.common;

import entity.EventData;
import scene.SceneContext;
import shape.RectangleSprite;

/**
 * The inventory stats tab's info box: a panel made with the level cap the character can reach
 * where the inventory was opened from (maxLevel), with a text area inside (the points-left text is placed at
 * getTextX/getTextY and wrapped to getTextWidth). The tree lost its art and layout: a plain panel of
 * the overlay colour, WIDTH x HEIGHT, with the text area 8 units in from its sides.
 */
public final class InfoBox extends entity.Entity {
    public static final float WIDTH = 260.0f;
    public static final float HEIGHT = 90.0f;
    private static final float PADDING = 8.0f;

    public final int maxLevel;
    public final RectangleSprite panel;

    public InfoBox(final float x, final float y, final int maxLevel, final SceneContext context) {
        super(x, y);
        this.maxLevel = maxLevel;
        this.panel = new RectangleSprite(0.0f, 0.0f, WIDTH, HEIGHT, context);
        this.panel.setColor(OverlayPanel.panelColor);
        attachChild(this.panel);
    }

    public void attachTo(final EventData parent) {
        parent.attachChild(this);
    }

    /** Shows or hides the box; the listener, if any, completes at once. */
    public void setShown(final boolean shown, final ActionListener listener) {
        this.visible = shown;
        if (listener != null) {
            listener.onComplete();
        }
    }

    public float getTextX() {
        return this.x + PADDING;
    }

    public float getTextY() {
        return this.y + PADDING + 18.0f;
    }

    public float getTextWidth() {
        return WIDTH - 2.0f * PADDING;
    }

    @Override
    public void dispose() {
        detachSelf();
        super.dispose();
    }
}
