/*
 * An OverlayPanel that exposes its panel as container and holds a TextLabel. onShow detaches,
 * disposes and nulls the label, so label must be set again before each later onShow, or that call
 * throws NullPointerException.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.common.OverlayPanel;

import org.andengine.util.color.Color;

public final class MixGameSprite
extends OverlayPanel {
    public label.TextLabel label;
    /** The panel the label is attached to (MixGameScene.dialogPanel.container). */
    public final shape.RectangleSprite container;

    public MixGameSprite(Color color, entity.EventData eventData, scene.SceneContext sceneContext) {
        super(color, eventData, sceneContext);
        this.container = this.panel;
    }

    /** MixGameScene's name for dispose(). */
    public final void release() {
        this.dispose();
    }

    @Override
    public final void onShow() {
        this.label.detachSelf();
        this.label.dispose();
        this.label = null;
    }
}
