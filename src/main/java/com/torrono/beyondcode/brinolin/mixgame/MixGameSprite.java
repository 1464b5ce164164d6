package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.common.OverlayPanel;

import org.andengine.util.color.Color;

public final class MixGameSprite
extends OverlayPanel {
    public label.TextLabel resources;

    public MixGameSprite(Color color, entity.EventData eventData, scene.SceneContext sceneContext) {
        super(color, eventData, sceneContext);
    }

    /**
     * Releases the resources on show and clears the field, so a second onShow would throw a
     * NullPointerException.
     */
    @Override
    public final void onShow() {
        this.resources.detachSelf();
        this.resources.dispose();
        this.resources = null;
    }
}
