package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ConfigPanel;
import input.TouchEvent;
import scene.SceneContext;
import shape.RectangleSprite;

/**
 * The invisible touch area over the settings page's game-tip panel (ConfigPanel.socialActor): the
 * panel makes it fully transparent and registers it as a touch area while it is shown. A tap
 * shows the next tip at once and starts the 8-second tip rotation over.
 */
public final class TouchAreaActor extends RectangleSprite {

    public final ConfigPanel panel;

    public TouchAreaActor(final ConfigPanel panel, final SceneContext sceneContext) {
        super(0.0f, 0.0f, panel.tipPanel.getWidth(), panel.tipPanel.getHeight(), sceneContext);
        this.panel = panel;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
        if (event.isActionUp() && this.panel.tipPanel.visible) {
            this.panel.updateTip(false);
            if (this.panel.scroller != null) {
                this.panel.scroller.reset();
            }
        }
        // The area lies over the whole tip panel and is registered before the panel's social and privacy
        // buttons, which are tried after it (registration order): the tap goes on to them.
        return false;
    }
}
